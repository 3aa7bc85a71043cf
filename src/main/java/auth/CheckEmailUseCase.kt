package auth

import app.wallet.service.WalletService

/**
 * Stores the given WalletService and declares no other members.
 */
class CheckEmailUseCase(val authRepository: WalletService)
