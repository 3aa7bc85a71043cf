/*
 * Supplies a fixed list of two-factor methods, disabled and Google Authenticator, through the
 * hold-currency lookup.
 */
package app.auth.repository

import app.wallet.service.WalletCurrencySource
import auth.model.TwoFactorMethod

class MockAuthMethodsProvider : WalletCurrencySource {
    override fun getHoldCurrencies(): List<TwoFactorMethod> =
        listOf(
            TwoFactorMethod.Disabled,
            TwoFactorMethod.GoogleAuthenticator,
        )
}
