package app.paymentrequest.viewmodel

import app.core.util.UiState
import com.lordavo.app.feature.paymentrequest.viewmodel.PaymentRequestDetailViewModel
import kotlinx.coroutines.flow.update
import mapper.PaymentRequestMapper

class DetailInitCoroutine(private val viewModel: PaymentRequestDetailViewModel) {
    suspend operator fun invoke() {
        // An error or loading result still builds the request, but from an empty currency list.
        val currencies = (viewModel.sessionStore.getOnce(false) as? UiState.Success)?.data.orEmpty()
        viewModel._uiState.update {
            it.copy(
                paymentRequest = PaymentRequestMapper.fromArgs(viewModel.args, currencies),
            )
        }
    }
}
