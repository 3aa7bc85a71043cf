package app.auth.passkey

import app.wallet.service.WalletService

/**
 * Holds the WalletService passed in and declares nothing else.
 */
class PasskeyRenameUseCase(val authRepository: WalletService)
