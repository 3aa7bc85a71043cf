/*
 * Exposes one synchronous, non-suspending lookup that returns a list of TwoFactorMethod values.
 */
package app.wallet.service

import auth.model.TwoFactorMethod

interface WalletCurrencySource {
    fun getHoldCurrencies(): List<TwoFactorMethod>
}
