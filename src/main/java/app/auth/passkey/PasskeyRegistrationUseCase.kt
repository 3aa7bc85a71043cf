/*
 * Exposes its WalletService through a public property; declares no methods.
 */
package app.auth.passkey

import app.wallet.service.WalletService

class PasskeyRegistrationUseCase(val authRepository: WalletService)
