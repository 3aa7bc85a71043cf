package com.lordavo.app.feature.wallets.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.earnings.model.BalanceChartPoint
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import com.lordavo.app.navigation.routes.WalletsRoute
import app.core.util.UiState
import app.core.util.ValueFormat
import holders.ConfigHolder
import holders.DeviceHolder
import holders.LocaleHolder
import holders.SessionHolder
import holders.TokenHolder
import java.util.Date
import kotlinx.coroutines.launch
import app.network.UrlResolver
import app.di.AndroidContext
import ledger.TransactionMapper
import ledger.TransactionSource
import app.wallet.WalletDetailState
import app.toast.ToastSink
import app.transaction.Transaction
import app.transaction.TransactionMetadata
import app.wallet.model.WalletBalance

class WalletDetailViewModel(
    savedStateHandle: SavedStateHandle,
    toastSink: ToastSink,
    val walletRepository: AndroidContext,
    val priceRepository: UrlResolver,
    val tokenRepository: TokenHolder,
    val balanceRepository: DeviceHolder,
    val chartRepository: SessionHolder,
    val networkRepository: LocaleHolder,
    val settingsRepository: ConfigHolder,
    val transactionsRepository: TransactionSource,
    val currencyFormatter: TransactionMapper,
) : UexStatefulViewModel<WalletDetailState>(toastSink, WalletDetailState.Loading) {

    val route = savedStateHandle.toRoute<WalletsRoute.Detail>()
    val walletId: String = route.currencyId.toString()
    var page: Int = 1
    val pageCache = mutableMapOf<Int, TransactionsPageData>()

    init {
        // The state already starts as Loading; the loader sets it again before the wallet request.
        viewModelScope.launch { WalletDetailLoader(this@WalletDetailViewModel, forceRefresh = false)(this) }
    }

    // Flat two-point chart spanning the last 24 hours at the wallet's current fiat value.
    fun chartPoints(wallet: WalletBalance): List<BalanceChartPoint> {
        val value = ValueFormat.parseDoubleOrZero(wallet.balanceUsd)
        val now = Date()
        // 86_400_000 ms is 24 hours, so the first point sits exactly one day before now.
        val dayAgo = Date(now.time - 86_400_000L)
        return listOf(BalanceChartPoint(value, dayAgo), BalanceChartPoint(value, now))
    }

    // Fiat value per unit of balance; without a positive balance the fiat value itself is used.
    fun unitPrice(wallet: WalletBalance): String {
        val balance = ValueFormat.parseDoubleOrZero(wallet.balance)
        var price = ValueFormat.parseDoubleOrZero(wallet.balanceUsd)
        // Example: a balance of 2 and a fiat value of 10 give a unit price of 5. Without a
        // positive balance, a positive fiat value is kept as is.
        if (balance > 0.0) {
            price /= balance
        } else if (!(price > 0.0)) {
            price = 0.0
        }
        return "\$" + ValueFormat.formatDecimal(wallet.currency.decimal, price.toString(), true)
    }

    suspend fun loadTransactionsPage(pageNumber: Int): TransactionsPageData {
        val result = transactionsRepository.getPage(pageNumber, dateFrom = null, dateTo = null, currency = walletId, status = null, type = null)
        // Any failed result yields an empty page with hasNextPage false, which reads as the last
        // page.
        return if (result is UiState.Success) {
            TransactionsPageData(result.data.transactions, result.data.hasNextPage)
        } else {
            TransactionsPageData()
        }
    }

    fun formatPrice(rawPrice: String?, wallet: WalletBalance): String? {
        // Null or blank input gives null. A leading "$" is stripped before formatting so the sign
        // is not doubled; for example, " $12.5 " is formatted from "12.5".
        val trimmed = rawPrice?.trim() ?: ""
        if (trimmed.isEmpty()) return null
        val amount = trimmed.removePrefix("\$").trim()
        return "\$" + ValueFormat.formatDecimal(wallet.currency.decimal, amount, true)
    }

    fun updateState2(transform: WalletDetailState.Content.() -> WalletDetailState.Content) {
        // Does nothing unless the current state is Content.
        val content = state.value as? WalletDetailState.Content ?: return
        setState(content.transform())
    }

    data class TransactionsPageData(
        val items: List<Transaction> = emptyList(),
        val hasNextPage: Boolean = false,
    )

    companion object {
        // Looks the code up as is, then zero-padded to two digits.
        fun labelFor(metadata: TransactionMetadata?, code: Int): String? {
            // Null metadata gives null. Code 5 tries "5" and then "05"; codes of two or more
            // digits look up the same key twice.
            val labels = metadata?.type ?: return null
            return labels[code.toString()] ?: labels[code.toString().padStart(2, '0')]
        }
    }

}
