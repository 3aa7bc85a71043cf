package app.paymentrequest.viewmodel

import com.lordavo.app.feature.paymentrequest.viewmodel.PaymentRequestCreateViewModel
import kotlinx.coroutines.flow.update

class LoadCurrenciesCoroutine(private val viewModel: PaymentRequestCreateViewModel) {
    suspend operator fun invoke() {
        // isLoadingCurrencies is cleared only by CollectCurrenciesCoroutine when the observed repository
        // emits success or error.
        viewModel.mutableState.update { it.copy(isLoadingCurrencies = true) }
        viewModel.getCurrencies.refresh(false)
    }
}
