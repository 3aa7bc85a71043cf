/*
 * Runs one rate refresh for the exchange screen: after an optional wait it reads the current
 * Content state, quotes the selected pair through the rate client and writes the rate, converted
 * amount, rate text and commission back into the view model's mutable state. The view model's
 * lastRateKey, rateText and hasLoadedRate carry over between runs, so a pair change resets the
 * cached values while a change of fee mode alone keeps them.
 */
package com.lordavo.app.feature.exchange.viewmodel

import androidx.lifecycle.viewModelScope
import app.core.util.UiState
import app.core.util.ValueFormat
import app.exchange.state.ExchangeState
import exchange.coroutines.refreshNativeCommission
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class RateScheduleJob(private val delayMillis: Long, private val model: ExchangeViewModel) {
    suspend fun run() {
        if (delayMillis > 0) delay(delayMillis)
        // Returns without any request when the state is not Content or either currency is unset.
        val content = model.state.value as? ExchangeState.Content ?: return
        val from = content.fromCurrency ?: return
        val to = content.toCurrency ?: return
        val amountStr = content.fromAmount
        // The amount is kept only when it parses to a number above zero, so "0", "abc" or a blank
        // field give null.
        val amount = amountStr.takeIf { it.isNotBlank() && (it.toDoubleOrNull() ?: 0.0) > 0.0 }

        val fromId = from.id
        val toId = to.id
        val currentKey = "$fromId-$toId"
        val usePercent = content.feeOtherCurrency
        // The key joins the pair and the fee mode; for example, ids 3 and 7 with percent on give
        // "3-7-true".
        val currentFullKey = "$currentKey-$usePercent"
        if (currentFullKey != model.lastRateKey) {
            // Dropping the last segment recovers the pair part. Going from "3-7-false" to
            // "3-7-true" keeps the cached rate text and commission, while going from "3-7-true" to
            // "3-9-true" clears them.
            val oldBase = model.lastRateKey?.substringBeforeLast('-')
            if (oldBase != currentKey) {
                model.mutableState.update { if (it is ExchangeState.Content) it.copy(nativeCommission = null) else it }
                model.rateText = ""
                model.hasLoadedRate = false
            }
            model.lastRateKey = currentFullKey
        }
        // Without a valid amount, a pair whose rate is already loaded needs no request: toAmount
        // is cleared when the From side is being edited, and the cached rate text is restored.
        // Otherwise one unit is quoted to obtain the rate.
        val quoteAmount = if (amount != null) amountStr else {
            if (model.hasLoadedRate) {
                model.mutableState.update { current ->
                    if (current is ExchangeState.Content) {
                        current.copy(
                            isRateLoading = false,
                            toAmount = if (current.isEditingFrom) "" else current.toAmount,
                            rateText = model.rateText
                        )
                    } else current
                }
                return
            }
            "1"
        }
        model.mutableState.update { current -> if (current is ExchangeState.Content) current.copy(isRateLoading = true) else current }
        val result = model.rateRepository.client.getExchangeRate(fromId, toId, quoteAmount, usePercent)
        when (result) {
            is UiState.Success -> {
                if (!model.hasLoadedRate) {
                    // Reverse quote for the rate text, fetched once per currency pair
                    val reserveResult = model.rateRepository.client.getExchangeRate(toId, fromId, "1", usePercent)
                    if (reserveResult is UiState.Success) {
                        val base = checkNotNull(content.fromCurrency)
                        val quote = checkNotNull(content.toCurrency)
                        val reserveStr = ValueFormat.formatDecimal(base.decimal, reserveResult.data.rate, false)
                        model.rateText = "1 ${quote.code} ≈ $reserveStr ${base.code}"
                    }
                    // This is set even when the reverse quote fails, so the rate text is not
                    // retried until the pair part of the key changes.
                    model.hasLoadedRate = true
                }
                model.mutableState.update { current ->
                    if (current is ExchangeState.Content) {
                        val rate = result.data
                        // Falls back to 8 decimals when no To currency is set.
                        val toDecimals = current.toCurrency?.decimal ?: 8
                        val newToAmount = if (current.isEditingFrom) {
                            // For the fallback quote of 1, the To field stays empty even though
                            // the rate is stored.
                            if (amount != null) ValueFormat.formatDecimal(toDecimals, rate.convert, false) else ""
                        } else current.toAmount
                        // In percent mode the commission is kept here and refreshed by
                        // refreshNativeCommission, which runs only when an amount is valid.
                        val commission = if (!usePercent) rate.commission.takeIf { it.isNotBlank() } else current.nativeCommission
                        current.copy(exchangeRate = rate, isRateLoading = false, toAmount = newToAmount, fromAmount = current.fromAmount, rateText = model.rateText, nativeCommission = commission)
                    } else current
                }
                if (usePercent && amount != null) {
                    model.viewModelScope.launch { model.refreshNativeCommission(fromId, toId, amountStr) }
                }
            }
            is UiState.Error -> {
                // On failure only the loading flag is cleared, and the previous rate and amounts
                // remain.
                model.mutableState.update { current -> if (current is ExchangeState.Content) current.copy(isRateLoading = false) else current }
            }
            is UiState.Loading -> Unit
        }
    }
}
