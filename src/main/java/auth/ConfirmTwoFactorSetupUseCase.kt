package auth

import app.wallet.service.WalletService

/**
 * Keeps the WalletService passed in and declares no members.
 */
class ConfirmTwoFactorSetupUseCase(val authRepository: WalletService)
