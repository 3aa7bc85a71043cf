package app.auth.passkey

import app.wallet.service.WalletService

/**
 * Holds its WalletService; the class body is empty.
 */
class PasskeyVerifyUseCase(val authRepository: WalletService)
