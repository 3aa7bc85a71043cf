package com.lordavo.app.feature.wallets.viewmodel

import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import app.core.util.ValueFormat
import display.ContentPredicate
import holders.ConfigHolder
import holders.ProfileHolder
import listing.StatePredicate
import app.savings.model.SavingsLocalHolder
import app.savings.model.SavingsRecordHolder
import shared.SharedPredicate
import app.wallet.WalletListState
import app.toast.ToastSink

class WalletsViewModel(
    toastSink: ToastSink,
    val walletRepository: ProfileHolder,
    val priceRepository: SavingsRecordHolder,
    val balanceRepository: SavingsLocalHolder,
    val settingsRepository: ConfigHolder,
) : UexStatefulViewModel<WalletListState>(toastSink, WalletListState.Loading) {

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
                    .filter(SharedPredicate(10))
                    .filter(StatePredicate(2, this))
                    .filter(ContentPredicate(5, this))
                    .sortedByDescending { ValueFormat.parseAmount(it.balanceUsd) }
                    .toList(),
            )
    }

}
