package app.auth.passkey

import app.wallet.service.WalletService

/**
 * Declares no methods; the WalletService reference stays private here.
 */
class PasskeyAuthenticatorUseCase(private val authRepository: WalletService)
