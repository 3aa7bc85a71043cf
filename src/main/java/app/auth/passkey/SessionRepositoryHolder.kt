package app.auth.passkey

import app.wallet.service.WalletCurrencySource

/**
 * Stores the WalletCurrencySource it is given and declares no members.
 */
class SessionRepositoryHolder(
    private val sessionRepository: WalletCurrencySource
)
