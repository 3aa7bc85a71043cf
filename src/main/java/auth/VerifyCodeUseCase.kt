/*
 * Holds a WalletService as repository and declares no other members.
 */
package auth

import app.wallet.service.WalletService

class VerifyCodeUseCase(
    val repository: WalletService
)
