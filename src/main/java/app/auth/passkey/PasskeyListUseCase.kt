package app.auth.passkey

import app.wallet.service.WalletService

/**
 * Keeps a WalletService; the class body is empty.
 */
class PasskeyListUseCase(val authRepository: WalletService)
