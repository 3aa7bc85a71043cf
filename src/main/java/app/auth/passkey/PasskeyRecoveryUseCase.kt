/*
 * Holds a WalletService as a public property and declares nothing else.
 */
package app.auth.passkey

import app.wallet.service.WalletService

class PasskeyRecoveryUseCase(val authRepository: WalletService)
