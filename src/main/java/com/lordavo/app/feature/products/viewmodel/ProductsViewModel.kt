/*
 * Holds the product list screen's state and its one-off navigation events. The rows come from a
 * fixed list, and each search rebuilds the state from that list, matching the query against a
 * separate name map. A click becomes an event on a shared flow, which the screen collects through
 * events. Toasts go either through that flow as a string resource or straight through the base
 * class's report.
 */
package com.lordavo.app.feature.products.viewmodel

import com.lordavo.app.R
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import com.lordavo.app.core.viewmodel.UexViewModel
import app.toast.ToastSink
import app.products.ProductAction
import app.products.ProductRowUiModel
import app.products.ProductSection
import app.products.ProductsUiState
import app.products.NavigationEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.ui.components.StatusKind

/**
 * Starts with every fixed row shown.
 */
class ProductsViewModel(
    toastSink: ToastSink,
) : UexStatefulViewModel<ProductsUiState>(
    toastSink = toastSink,
    initialState = ProductsUiState(rows = PRODUCTS),
) {
    private val eventFlow: MutableSharedFlow<NavigationEvent> = UexViewModel.newEventFlow()

    val events: SharedFlow<NavigationEvent> = eventFlow.asSharedFlow()

    internal suspend fun emitItemSelected(
        messageRes: Int,
    ) {
        eventFlow.emit(NavigationEvent.ShowToast(messageRes))
    }

    /** Keeps the rows whose name holds the query, in any case; a blank query shows every row. */
    fun onSearchQueryChanged(query: String) {
        // A fresh ProductsUiState is set rather than a copy, so any field other than the query and
        // the rows goes back to its default. The stored query keeps its spaces while the match
        // uses the trimmed text: " pay " keeps only the Payment Requests row. A row whose action
        // has no name is matched against an empty string, so only a blank query keeps it.
        setState(
            ProductsUiState(
                searchQuery = query,
                rows = PRODUCTS.filter { PRODUCT_NAMES[it.action].orEmpty().contains(query.trim(), ignoreCase = true) },
            ),
        )
    }

    /** Savings reward and payment requests open their flows; any other product is a request to the team, answered by a toast. */
    fun onProductClicked(action: ProductAction) {
        // Emitting can suspend, so the event is sent from a coroutine in viewModelScope and the
        // click handler returns at once.
        viewModelScope.launch {
            // Only the two listed actions have a row in PRODUCTS. For any other action firstOrNull
            // finds none, and the staking title resource becomes the toast message.
            when (action) {
                ProductAction.SAVINGS_REWARD -> eventFlow.emit(NavigationEvent.NavigateToSavingsReward)
                ProductAction.PAYMENT_REQUESTS -> eventFlow.emit(NavigationEvent.NavigateToPaymentRequests)
                else -> emitItemSelected(PRODUCTS.firstOrNull { it.action == action }?.titleRes ?: R.string.products_title_staking_uexc)
            }
        }
    }

    fun showToast(message: String, type: StatusKind) = report(message, type)

    private companion object {
        // Only these rows can ever be shown; search filters them and never adds rows from
        // PRODUCT_NAMES.
        val PRODUCTS: List<ProductRowUiModel> = listOf(
            ProductRowUiModel(
                action = ProductAction.SAVINGS_REWARD,
                section = ProductSection.INVEST_EARN,
                iconRes = R.drawable.ic_star,
                titleRes = R.string.products_title_staking_uexc,
            ),
            ProductRowUiModel(
                action = ProductAction.PAYMENT_REQUESTS,
                section = ProductSection.PAYMENTS,
                iconRes = R.drawable.ic_sms_tracker,
                titleRes = R.string.products_action_payment_requests,
            ),
        )

        // Used only to match the search query; the rows carry their own titleRes.
        val PRODUCT_NAMES: Map<ProductAction, String> = mapOf(
            ProductAction.UEX_TREASURE_HUNT to "Acme Treasure Hunt",
            ProductAction.COMMODITIES to "Commodities",
            ProductAction.SAVINGS_REWARD to "Savings Reward",
            ProductAction.INVESTMENT_WALLET to "Investment wallet",
            ProductAction.STAKING_UEXC to "Staking ACMEC",
            ProductAction.UEX_TOKENS to "Acme Tokens",
            ProductAction.LOANS to "Loans",
            ProductAction.PAYMENT_REQUESTS to "Payment Requests",
        )
    }
}
