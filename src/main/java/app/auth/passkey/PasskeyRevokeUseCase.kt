package app.auth.passkey

import app.wallet.service.WalletService

/**
 * Stores the given WalletService and declares no other members.
 */
class PasskeyRevokeUseCase(val authRepository: WalletService)
