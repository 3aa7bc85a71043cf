/*
 * Holds the given WalletService as repository and declares nothing else.
 */
package auth

import app.wallet.service.WalletService

class SendSignUpCodeUseCase(
    val repository: WalletService
)
