package app.auth.passkey

import app.wallet.service.WalletService

/**
 * Keeps a private WalletService; the class body is empty.
 */
class PasskeyListUseCase(private val authRepository: WalletService)
