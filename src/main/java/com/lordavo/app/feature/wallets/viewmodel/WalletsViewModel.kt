package com.lordavo.app.feature.wallets.viewmodel

import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import app.core.util.ValueFormat
import holders.ConfigHolder
import holders.ProfileHolder
import app.savings.model.SavingsLocalHolder
import app.savings.model.SavingsRecordHolder
import app.wallet.WalletFilter
import app.wallet.WalletListState
import app.wallet.model.CurrencyKind
import app.toast.ToastSink
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import wallet.detail.continuations.WalletsLoadCoroutine

internal class WalletsViewModel(
    toastSink: ToastSink,
    val walletRepository: ProfileHolder,
    val priceRepository: SavingsRecordHolder,
    val balanceRepository: SavingsLocalHolder,
    val settingsRepository: ConfigHolder,
) : UexStatefulViewModel<WalletListState>(toastSink, WalletListState.Loading) {

    /** Loads the wallets with their holds, earnings and rates (WalletsLoadCoroutine). */
    fun load() {
        viewModelScope.launch { WalletsLoadCoroutine(this@WalletsViewModel) }
    }

    fun toggleBalanceVisibility() = updateContent { it.copy(summary = it.summary.copy(isBalanceHidden = !it.summary.isBalanceHidden)) }

    fun onSearchQueryChanged(query: String) = updateContent { it.copy(searchQuery = query).sortByPriceDesc() }

    fun onFilterSelected(filter: WalletFilter) = updateContent { it.copy(selectedFilter = filter).sortByPriceDesc() }

    private fun updateContent(transform: (WalletListState.Content) -> WalletListState.Content) {
        mutableState.update { state -> (state as? WalletListState.Content)?.let(transform) ?: state }
    }

    /**
     * filteredWallets is always rebuilt from wallets, not from the previous filteredWallets, so
     * calling this again does not narrow the list further. sortedByDescending is stable, so
     * wallets with equal fiat value keep their order in wallets.
     */
    companion object {
        // Applies the list filters, then orders wallets by fiat value, highest first.
        fun WalletListState.Content.sortByPriceDesc(): WalletListState.Content =
            copy(
                filteredWallets = wallets
                    .asSequence()
                    .filter { it.currency.isBase }
                    // ALL keeps every balance; each other tab keeps one currency kind.
                    .filter {
                        when (selectedFilter) {
                            WalletFilter.ALL -> true
                            WalletFilter.TOKENS -> it.kind == CurrencyKind.CRYPTO
                            WalletFilter.NFTS -> it.kind == CurrencyKind.FIAT
                            WalletFilter.STAKING -> it.kind == CurrencyKind.COMMODITIES
                        }
                    }
                    // A blank query keeps every balance; otherwise only a whole, case-insensitive
                    // match of the code or name ("btc" matches "BTC", "bt" does not).
                    .filter {
                        searchQuery.isBlank() ||
                            it.currency.code.equals(searchQuery, true) ||
                            it.currency.name.equals(searchQuery, true)
                    }
                    .sortedByDescending { ValueFormat.parseDoubleOrZero(it.balanceUsd) }
                    .toList(),
            )
    }

}
