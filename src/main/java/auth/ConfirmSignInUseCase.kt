package auth

import app.wallet.service.WalletService

/**
 * Declares no members beyond the WalletService it keeps.
 */
class ConfirmSignInUseCase(val authRepository: WalletService)
