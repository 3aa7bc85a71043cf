/*
 * Builds a toast giving the allowed pay amount range, taken from the content state's fee limits
 * and formatted with ValueFormat.formatTrimmedDecimal, then emits it on the view model's effects
 * flow.
 */
package buycrypto.coroutines

import app.checkout.CheckoutAction
import app.checkout.CheckoutState
import app.core.util.ValueFormat
import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel

internal suspend fun emitReviewOrderAmountRange(
    viewModel: BuyCryptoViewModel,
    state: CheckoutState.Content,
) {
    val feesLimit = state.feesLimit
    val currencyCode = state.selectedPayCurrency?.code.orEmpty()
    // When there is no fee limit, or a bound is null, that bound shows as zero. The currency code
    // is added only when it is not blank.
    val minDisplay = ValueFormat.formatTrimmedDecimal(feesLimit?.min ?: "0", true)
    val maxDisplay = ValueFormat.formatTrimmedDecimal(feesLimit?.max ?: "0", true)
    viewModel.effects.emit(
        CheckoutAction.ShowToast(
            buildString {
                append("Amount must be between ")
                append(minDisplay)
                append(" and ")
                append(maxDisplay)
                if (currencyCode.isNotBlank()) append(" $currencyCode")
                append(".")
            }
        )
    )
}
