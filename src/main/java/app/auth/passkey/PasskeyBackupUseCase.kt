package app.auth.passkey

import app.wallet.service.WalletService

/**
 * Keeps the WalletService passed in and declares no members.
 */
class PasskeyBackupUseCase(val authRepository: WalletService)
