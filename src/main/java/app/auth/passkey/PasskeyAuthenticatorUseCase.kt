package app.auth.passkey

import app.wallet.service.WalletService

/**
 * Declares no methods; callers reach the WalletService through authRepository.
 */
class PasskeyAuthenticatorUseCase(val authRepository: WalletService)
