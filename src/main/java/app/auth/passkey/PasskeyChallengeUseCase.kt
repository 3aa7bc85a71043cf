package app.auth.passkey

import app.wallet.service.WalletService

/**
 * Nothing is declared beyond the WalletService it receives.
 */
class PasskeyChallengeUseCase(val authRepository: WalletService)
