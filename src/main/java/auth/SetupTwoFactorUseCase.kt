package auth

import app.wallet.service.WalletService

/**
 * Holds the WalletService passed in and declares nothing else.
 */
class SetupTwoFactorUseCase(val authRepository: WalletService)
