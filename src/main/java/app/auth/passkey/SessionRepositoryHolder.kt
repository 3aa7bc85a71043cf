package app.auth.passkey

import app.wallet.service.WalletCurrencySource

/**
 * Holds the WalletCurrencySource it is given and declares no other members.
 */
class SessionRepositoryHolder(
    val sessionRepository: WalletCurrencySource
)
