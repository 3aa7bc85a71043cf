/*
 * Stores its WalletService in repository; the class has no body.
 */
package auth

import app.wallet.service.WalletService

class SendVerificationCodeUseCase(
    val repository: WalletService
)
