/*
 * Tests the companion sortByPriceDesc on WalletListState.Content together with its
 * filteredWallets. The sort orders wallets by USD value, highest first, and the filter keeps only
 * base currencies that match the selected tab and the search query.
 */
package com.lordavo.app.feature.wallets.viewmodel

import app.wallet.WalletFilter
import app.wallet.WalletListState
import app.wallet.model.WalletBalance
import com.lordavo.app.feature.wallets.viewmodel.WalletsViewModel.Companion.sortByPriceDesc
import currency.Currency
import org.junit.Assert.assertEquals
import org.junit.Test

class WalletsViewModelTest {

    /**
     * usd is the value that ordering is checked against, and isBase decides whether the wallet can
     * be shown at all.
     */
    private fun wallet(id: Int, code: String, type: String, usd: String, isBase: Boolean = true) =
        WalletBalance(id, "1", usd, 0, Currency(id = id, code = code, name = code, symbol = code, decimal = 2, type = type, isBase = isBase), null, null)

    private val wallets = listOf(
        wallet(1, "BTC", "crypto", "10"),
        wallet(2, "USD", "fiat", "30"),
        wallet(3, "ETH", "crypto", "50"),
        wallet(4, "BTC", "crypto", "99", isBase = false),
        wallet(5, "XAU", "metal", "20"),
    )

    private fun shown(filter: WalletFilter, query: String = "") =
        WalletListState.Content(wallets = wallets, searchQuery = query, selectedFilter = filter)
            .sortByPriceDesc().filteredWallets.map { it.id }

    @Test
    fun `base wallets are filtered by tab and query and ordered by fiat value`() {
        // Wallet 4 has the highest value, 99, but is not a base currency, so it is left out. The
        // rest run 50, 30, 20, 10.
        assertEquals(listOf(3, 2, 5, 1), shown(WalletFilter.ALL))
        // These expectations tie TOKENS to the crypto wallets, NFTS to the fiat one and STAKING to
        // the metal one.
        assertEquals(listOf(3, 1), shown(WalletFilter.TOKENS))
        assertEquals(listOf(2), shown(WalletFilter.NFTS))
        assertEquals(listOf(5), shown(WalletFilter.STAKING))
        // Only a whole code or name matches, ignoring case.
        assertEquals(listOf(1), shown(WalletFilter.ALL, "btc"))
        // "bt" is only part of BTC, so nothing matches.
        assertEquals(emptyList<Int>(), shown(WalletFilter.ALL, "bt"))
    }
}
