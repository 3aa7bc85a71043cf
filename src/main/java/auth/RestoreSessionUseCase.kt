/*
 * Keeps the WalletService it is given; declares no other members.
 */
package auth

import app.wallet.service.WalletService

class RestoreSessionUseCase(
    val repository: WalletService
)
