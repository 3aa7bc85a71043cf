package auth

import app.wallet.service.WalletService

/**
 * Holds its WalletService; the class body is empty.
 */
class ResetPasswordUseCase(val authRepository: WalletService)
