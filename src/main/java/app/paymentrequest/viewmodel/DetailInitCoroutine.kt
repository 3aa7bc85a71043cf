/*
 * Builds the detail state's request from viewModel.args with PaymentRequestMapper.fromArgs, using
 * currencies read once from sessionStore.
 */
package app.paymentrequest.viewmodel

import app.core.util.UiState
import com.lordavo.app.feature.paymentrequest.viewmodel.PaymentRequestDetailViewModel
import kotlinx.coroutines.flow.update
import app.paymentrequest.mapper.PaymentRequestMapper

internal class DetailInitCoroutine(private val viewModel: PaymentRequestDetailViewModel) {
    suspend operator fun invoke() {
        // Any non-Success result, or null data, yields an empty currency list instead of failing.
        val currencies = (viewModel.sessionStore.getOnce(false) as? UiState.Success)?.data.orEmpty()
        viewModel.mutableState.update {
            it.copy(
                request = PaymentRequestMapper.fromArgs(viewModel.args, currencies),
            )
        }
    }
}
