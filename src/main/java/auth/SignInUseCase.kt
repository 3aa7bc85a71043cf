package auth

import app.wallet.service.WalletService

/**
 * Keeps a WalletService; the class body is empty.
 */
class SignInUseCase(val authRepository: WalletService)
