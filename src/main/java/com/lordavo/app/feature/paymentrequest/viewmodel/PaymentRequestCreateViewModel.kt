package com.lordavo.app.feature.paymentrequest.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import api.RemoteApi
import app.account.contract.IdStore
import app.core.util.UiState
import app.core.util.ValueFormat
import app.paymentrequest.viewmodel.CollectCurrenciesCoroutine
import app.paymentrequest.viewmodel.LoadCurrenciesCoroutine
import app.toast.ToastSink
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import currency.Currency
import currency.usecase.GetCurrenciesUseCase
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import payment.ui.PaymentNavigation
import payment.ui.PaymentRequestCreateUiState

/**
 * A new payment request: the recipient's email, an amount of a currency and a note are reviewed,
 * then sent; the created request is kept for the success screen and its receipt.
 */
class PaymentRequestCreateViewModel(
    val repository: RemoteApi,
    val getCurrencies: GetCurrenciesUseCase,
    val preferences: IdStore,
    context: Context,
    toastSink: ToastSink,
) : UexStatefulViewModel<PaymentRequestCreateUiState>(toastSink, PaymentRequestCreateUiState()) {

    /** The state itself: the screens' field helpers update it in place. */
    val uiState: MutableStateFlow<PaymentRequestCreateUiState> = mutableState

    private val navEventFlow = newEventFlow<PaymentNavigation>()
    val navEvents: SharedFlow<PaymentNavigation> = navEventFlow.asSharedFlow()

    init {
        viewModelScope.launch { CollectCurrenciesCoroutine(this@PaymentRequestCreateViewModel)() }
        viewModelScope.launch { LoadCurrenciesCoroutine(this@PaymentRequestCreateViewModel)() }
    }

    fun onEmailChanged(value: String) {
        updateState { it.copy(email = value.trim()) }
    }

    /** Keeps digits and one decimal point (a comma counts as one), within the currency's decimals. */
    fun onAmountChanged(value: String) {
        val decimals = state.value.selectedCurrency?.decimal ?: 8
        val normalized = value.replace(',', '.').filter { it.isDigit() || it == '.' }
        val point = normalized.indexOf('.')
        val amount = if (point < 0) normalized
        else normalized.substring(0, point + 1) + normalized.substring(point + 1).replace(".", "").take(decimals)
        updateState { it.copy(amount = amount) }
    }

    fun onNoteChanged(value: String) {
        updateState { it.copy(note = value) }
    }

    fun selectCurrency(currency: Currency) {
        preferences.store(RECENT_CURRENCY, listOf(currency.id))
        updateState { it.copy(selectedCurrency = currency, recentCurrency = currency) }
    }

    /** Opens the review when the form is complete; otherwise says what is missing. */
    fun onReviewRequest() {
        val current = state.value
        when {
            !current.email.contains("@") -> reportError("Enter a valid email address.")
            current.selectedCurrency == null -> reportError("Choose a currency.")
            ValueFormat.parseDecimal(current.amount)?.signum() != 1 -> reportError("Enter a valid amount.")
            else -> navEventFlow.tryEmit(PaymentNavigation.NavigateToConfirm)
        }
    }

    /** Sends the reviewed request; the created request opens the success screen. */
    fun onSendRequest() {
        val current = state.value
        val currency = current.selectedCurrency
        if (current.isSubmitting || currency == null || !current.isValid()) return
        updateState { it.copy(isSubmitting = true) }
        viewModelScope.launch {
            val amount = ValueFormat.parseDecimal(current.amount)?.toPlainString() ?: current.amount
            when (val result = repository.submitForm(currency.id, amount, current.email, current.note.trim(), currency.code, currency.decimal)) {
                is UiState.Success -> {
                    updateState { it.copy(isSubmitting = false, createdRequest = result.data) }
                    navEventFlow.emit(PaymentNavigation.NavigateToSuccess)
                }
                is UiState.Error -> {
                    updateState { it.copy(isSubmitting = false) }
                    reportError(result.message)
                }
                UiState.Loading -> Unit
            }
        }
    }

    private companion object {
        const val RECENT_CURRENCY = "payment_request_recent_currency"
    }
}
