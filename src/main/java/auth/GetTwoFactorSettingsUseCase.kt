package auth

import app.wallet.service.WalletCurrencySource

/**
 * Holds the WalletCurrencySource it is given and declares no other members.
 */
class GetTwoFactorSettingsUseCase(
    val sessionRepository: WalletCurrencySource
)
