package app.auth.passkey

import app.wallet.service.WalletService

/**
 * Declares no members beyond the WalletService it keeps.
 */
class PasskeySyncUseCase(val authRepository: WalletService)
