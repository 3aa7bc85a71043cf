/*
 * Keeps a WalletService in a public property, with no methods.
 */
package app.auth.passkey

import app.wallet.service.WalletService

class PasskeyStatusUseCase(val authRepository: WalletService)
