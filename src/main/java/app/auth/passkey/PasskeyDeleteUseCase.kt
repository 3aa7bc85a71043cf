/*
 * Wraps a WalletService in a public property; declares no methods.
 */
package app.auth.passkey

import app.wallet.service.WalletService

class PasskeyDeleteUseCase(val authRepository: WalletService)
