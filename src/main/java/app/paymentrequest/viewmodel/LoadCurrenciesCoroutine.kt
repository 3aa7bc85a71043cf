package app.paymentrequest.viewmodel

import com.lordavo.app.feature.paymentrequest.viewmodel.PaymentRequestCreateViewModel
import currency.usecase.GetCurrenciesUseCase
import kotlinx.coroutines.flow.update

class LoadCurrenciesCoroutine(private val viewModel: PaymentRequestCreateViewModel) {
    suspend operator fun invoke() {
        // isLoading is cleared only by CollectCurrenciesCoroutine when the observed repository
        // emits success or error.
        viewModel._uiState.update { it.copy(isLoading = true) }
        val supportedCodes = GetCurrenciesUseCase.INTERNAL_CODES
        viewModel.getCurrencies.refresh(false)
    }
}
