package app.wallet.service

import auth.model.WalletCurrencyEntry

interface WalletCurrencySource {
    /**
     * Unlike WalletService, this call does not suspend.
     */
    fun getHoldCurrencies(): List<WalletCurrencyEntry>
}
