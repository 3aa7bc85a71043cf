/*
 * Loads the user's holds from the repository, turns every item of every hold group into one
 * display row, and publishes the result as a single HoldContent state. The same flow is exposed
 * under three names so that several screens read one copy. Each load call sets Loading first and
 * then Content or Error. Content carries the formatted total, the rows, the row count, the local
 * time of the load, and filter options built from the rows.
 */
package com.lordavo.app.feature.holds.viewmodel

import androidx.lifecycle.viewModelScope
import com.lordavo.app.core.viewmodel.UexViewModel
import app.core.util.UiState
import app.core.util.ValueFormat
import app.hold.ui.HoldContent
import app.hold.ui.HoldItemViewData
import app.hold.ui.HoldTypeFilterOption
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.savings.model.SavingsRecordHolder
import app.toast.ToastSink

internal class HoldsViewModel(
    private val holdsRepository: SavingsRecordHolder,
    toastSink: ToastSink,
) : UexViewModel(toastSink) {
    /**
     * Stays Loading until the first load finishes, and only load writes to it.
     */
    private val mutableState = MutableStateFlow<HoldContent>(HoldContent.Loading)
    val state: StateFlow<HoldContent> = mutableState.asStateFlow()

    /** The holds under the name the home screen's voucher sheet reads. */
    val voucherSelectionState: StateFlow<HoldContent> get() = state

    /** The holds under the name the wallets tab's voucher sheet reads. */
    val holdsState: StateFlow<HoldContent> get() = state

    fun load(refresh: Boolean) {
        viewModelScope.launch {
            mutableState.value = HoldContent.Loading
            // A Loading result changes nothing, so the state stays Loading.
            when (val result = holdsRepository.api.load()) {
                is UiState.Success -> {
                    // Each row copies its group's type, typeName and depositAt, so rows from one
                    // group share them.
                    val allItems =
                        result.data.holds.flatMap { group ->
                            group.items.map { item ->
                                val fallbackToken =
                                    group.currencies.firstOrNull { candidate ->
                                        item.currencyId?.let { id -> candidate.currencyId == id } == true
                                    } ?: group.currencies.firstOrNull()
                                // A blank item amount falls back to the group currency whose
                                // currencyId matches the item's. If the item has no currencyId or
                                // nothing matches, the group's first currency is used, and "0" is
                                // used when the group has no currencies. Example: item amount ""
                                // with currencyId 7 and currencies [id 3 "1", id 7 "2"] gives "2".
                                val amount = item.amount.takeUnless { it.isBlank() } ?: fallbackToken?.amount ?: "0"
                                // The elvis chain skips only null values, so a blank item
                                // currencyCode is kept as the symbol.
                                val tokenSymbol =
                                    item.currencyCode
                                        ?: item.currencyFrom
                                        ?: fallbackToken?.currencyCode
                                        ?: fallbackToken?.currencyTo
                                        ?: fallbackToken?.currencyFrom
                                        ?: "USD"
                                // The text is the amount as formatted by formatCrypto, then a
                                // space, then the symbol.
                                val formattedAmount = "${ValueFormat.formatCrypto(amount)} $tokenSymbol"
                                HoldItemViewData(
                                    id = item.id.toString(),
                                    type = group.type,
                                    typeName = group.typeName,
                                    amountText = formattedAmount,
                                    currencyCode = tokenSymbol,
                                    expiredAtIso = item.releaseAt,
                                    createdAtIso = group.depositAt,
                                    reason = item.reason,
                                )
                            }
                        }
                    // This is the time of this load, in 24-hour form in the device zone, for
                    // example "14:05:09".
                    val updatedAtText =
                        DateTimeFormatter.ofPattern("HH:mm:ss", Locale.US)
                            .format(Instant.now().atZone(ZoneId.systemDefault()))
                    // A null totalAmountUsd shows as "$" plus the two-decimal form of "0.00".
                    // Currency options drop blank codes, then dedupe and sort them. Type options
                    // keep the first row seen for each type, together with that row's typeName.
                    // activeHoldCount counts rows, not groups.
                    mutableState.value =
                        HoldContent.Content(
                            totalAmountOnHold = "\$${ValueFormat.formatDecimal(2, result.data.totalAmountUsd ?: "0.00", true)}",
                            holdItems = allItems,
                            activeHoldCount = allItems.size,
                            updatedAtText = updatedAtText,
                            currencyOptions = allItems.map { it.currencyCode }.filter { it.isNotBlank() }.distinct().sorted(),
                            typeOptions = allItems.distinctBy { it.type }.map { HoldTypeFilterOption(type = it.type, typeName = it.typeName) },
                        )
                }
                is UiState.Error -> {
                    // The message goes into the state and is also passed to the base class's
                    // reportError.
                    mutableState.value = HoldContent.Error(result.message)
                    reportError(result.message)
                }
                UiState.Loading -> Unit
            }
        }
    }
}
