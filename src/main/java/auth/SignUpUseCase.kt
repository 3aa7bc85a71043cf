/*
 * Keeps the WalletService passed in; no other members are declared.
 */
package auth

import app.wallet.service.WalletService

class SignUpUseCase(
    val repository: WalletService
)
