/*
 * Reloads payment methods for the pay asset with forceRefresh set and picks the selection: the
 * current method if it is still offered, otherwise the recent method found in the new list,
 * otherwise the first. Any non-success result counts as an empty list, which leaves no selection.
 * It then stores the list, clears the submitting flag and persists the selections.
 */
package buycrypto.coroutines

import app.checkout.CheckoutState
import app.core.util.UiState
import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel
import currency.Currency
import kotlinx.coroutines.flow.update

internal suspend fun BuyCryptoViewModel.reloadPaymentMethodsForSelectedPayCurrency(
    fromAsset: Currency,
    currentState: CheckoutState.Content
) {
    val resolved = when (val paymentMethodsState = repository.getPaymentMethods(
        currencyId = fromAsset.id,
        forceRefresh = true
    )) {
        is UiState.Success -> paymentMethodsState.data
        else -> emptyList()
    }
    val currentFiatSelection = currentState.selectedPaymentMethod

    // Keep the current selection only if it is still offered
    val payMethodResolved = when {
        // Matching is by id, so the kept object is the old instance rather than the one from the
        // new list.
        currentFiatSelection != null && resolved.any { it.id == currentFiatSelection.id } -> currentFiatSelection
        else -> findRecentPaymentMethod(resolved)
            ?: resolved.firstOrNull()
    }

    checkoutState.update {
        val content = it as CheckoutState.Content
        // recentPaymentMethod keeps its old value when none of the reloaded methods is found as
        // recent.
        content.copy(
            paymentMethods = resolved,
            selectedPaymentMethod = payMethodResolved,
            recentPaymentMethod = findRecentPaymentMethod(resolved) ?: content.recentPaymentMethod
        )
    }

    setSubmitting(false)
    persistSelections()
}
