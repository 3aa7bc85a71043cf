package app.auth.passkey

import app.wallet.service.WalletService

/**
 * Stores the given WalletService privately and exposes no members.
 */
class PasskeyRevokeUseCase(private val authRepository: WalletService)
