package app.auth.passkey

import app.wallet.service.WalletService

/**
 * Holds its WalletService privately; the class body is empty.
 */
class PasskeyVerifyUseCase(private val authRepository: WalletService)
