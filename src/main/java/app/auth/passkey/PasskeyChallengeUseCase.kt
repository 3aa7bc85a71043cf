package app.auth.passkey

import app.wallet.service.WalletService

/**
 * Nothing is declared beyond the private WalletService it receives.
 */
class PasskeyChallengeUseCase(private val authRepository: WalletService)
