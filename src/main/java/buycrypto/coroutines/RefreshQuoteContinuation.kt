/*
 * Requests a deposit quote for the selected payment method and amount. Its result is applied only
 * if this is still the newest request and the quote key for the current amount mode still matches.
 * On success it writes the net receive amount, rate, fee texts and quote metadata into the
 * checkout state, then starts runQuoteRefreshTimer in viewModelScope with the quote's TTL as the
 * delay. On error it clears the loading flag and may emit a toast. The staleness checks depend on
 * latestQuoteRequestTime and quoteKey, which are shared with the view model.
 */
package buycrypto.coroutines

import app.checkout.CheckoutAction
import app.checkout.CheckoutState
import app.core.util.UiState
import app.core.util.ValueFormat
import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel
import currency.Currency
import androidx.lifecycle.viewModelScope
import java.math.BigDecimal
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal suspend fun BuyCryptoViewModel.refreshQuoteContinuation(
    fromAsset: Currency,
    toAsset: Currency,
    expectedState: CheckoutState.Content,
    amountMode: Int,
    requestId: Long,
    expectedKey: String,
    emitActionOnError: Boolean
) {
    // Without a selected payment method nothing is requested and the state is left as it is.
    val paymentMethod = expectedState.selectedPaymentMethod ?: return
    when (val quoteState = repository.getDepositQuote(
        fromCurrencyId = fromAsset.id,
        toCurrencyId = toAsset.id,
        amount = toRequestAmount(expectedState.amount),
        paymentMethodId = paymentMethod.id
    )) {
        is UiState.Success -> {
            // A newer request started after this one, so this result is dropped.
            if (requestId != latestQuoteRequestTime) return
            if (quoteKey(checkoutState.value as? CheckoutState.Content, amountMode) != expectedKey) return

            val decimals = decimalsOf(fromAsset)
            val receiveDecimals = decimalsOf(toAsset)
            val quote = quoteState.data
            val rate = quote.rate
            var rateValue = rate.convert
            // If convert cannot be parsed, the raw convert string is formatted with no fee
            // deducted.
            val grossAmount = ValueFormat.parseDecimal(rateValue)
            if (grossAmount != null) {
                // Fees charged in the receive currency are deducted from the converted amount
                val receiveFees = if (rate.fees.isNotEmpty()) {
                    // Only fees whose code matches the receive asset, ignoring case, are summed:
                    // with convert 100, fees 1.5 and 0.5 in the receive code and 2 in another
                    // code, the net is 98.
                    rate.fees
                        .filter { it.code.equals(toAsset.code, ignoreCase = true) }
                        .mapNotNull { ValueFormat.parseDecimal(it.amount) }
                        .fold(BigDecimal.ZERO) { sum, fee -> sum.add(fee) }
                } else if (rate.commission.isNotBlank() && rate.commission != "0") {
                    // Commission is used only when the fee list is empty, and it is deducted as a
                    // receive-currency amount.
                    ValueFormat.parseDecimal(rate.commission) ?: BigDecimal.ZERO
                } else {
                    BigDecimal.ZERO
                }
                // The net is clamped at zero, so gross 1 with fees of 1.5 gives 0, not -0.5.
                rateValue = grossAmount.subtract(receiveFees).max(BigDecimal.ZERO).toPlainString()
            }
            val formattedTotal = ValueFormat.formatDecimal(receiveDecimals, rateValue, false)
            val exchangeRate = ValueFormat.formatDecimal(receiveDecimals, rate.rate, false)
            val fee = buildFeeText(
                decimals,
                quote.feesLimit.totalAmount?.toString().orEmpty(),
                quote.feesLimit.formattedTotalAmount,
                fromAsset.symbol
            )
            val payFeeText = formatFee(decimals, quote.feesLimit.totalFees?.toString(), fromAsset.code)
            // Unlike the deduction above, the fee texts list fees in every currency, and entries
            // that formatFee turns into null are skipped.
            val feeTexts = if (rate.fees.isNotEmpty()) {
                rate.fees.mapNotNull { formatFee(receiveDecimals, it.amount, it.code) }
            } else if (rate.commission != "0" && rate.commission.isNotBlank()) {
                listOfNotNull(formatFee(receiveDecimals, rate.commission, toAsset.code))
            } else {
                emptyList()
            }
            receiveFeeTexts = feeTexts
            val feeMinText = combineFeeTexts(payFeeText, feeTexts)
            // lastQuoteKey is set only on success, recording which key the shown quote belongs to.
            lastQuoteKey = expectedKey
            checkoutState.update {
                (it as CheckoutState.Content).copy(
                    receiveAmount = formattedTotal,
                    rateText = "1 ${fromAsset.code} = $exchangeRate ${toAsset.code}",
                    feesText = feeMinText,
                    feesLimit = quote.feesLimit,
                    totalChargedText = fee,
                    quoteUpdatedAtMillis = System.currentTimeMillis(),
                    quoteTtlSeconds = quote.ttlSeconds,
                    latestQuoteId = quote.quoteId,
                    isQuoteLoading = false
                )
            }
            // Called before quoteRefreshJob is reassigned with the new timer.
            cancelQuoteRefresh()
            // A TTL of zero or less becomes one second, and 30 seconds gives 30000 ms.
            val refreshDelayMillis = quote.ttlSeconds.coerceAtLeast(1) * 1000L
            quoteRefreshJob = viewModelScope.launch { runQuoteRefreshTimer(refreshDelayMillis) }
        }

        is UiState.Error -> {
            // These are the same staleness checks as on success, so an outdated error cannot clear
            // a newer request's loading flag.
            if (requestId != latestQuoteRequestTime) return
            if (quoteKey(checkoutState.value as? CheckoutState.Content, amountMode) != expectedKey) return

            checkoutState.update {
                (it as CheckoutState.Content).copy(
                    isQuoteLoading = false
                )
            }
            // The toast is sent only when the caller asks for it, and the loading flag is cleared
            // either way.
            if (emitActionOnError) {
                effects.emit(CheckoutAction.ShowToast(quoteState.message))
            }
        }

        UiState.Loading -> Unit
    }
}
