package app.auth.passkey

import app.wallet.service.WalletService

/**
 * Declares no members beyond the private WalletService it keeps.
 */
class PasskeySyncUseCase(private val authRepository: WalletService)
