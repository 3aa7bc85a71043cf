/*
 * Provides one no-argument callback class that dispatches on an integer kind to a different view
 * model action. The receiver is cast to the type that kind expects, so a kind paired with the
 * wrong receiver throws ClassCastException on invoke. Some kinds call a view model method
 * directly, while others change state or launch a coroutine in the view model's scope.
 */
package app.navigation.actions

import com.lordavo.app.feature.paymentrequest.viewmodel.PaymentRequestCreateViewModel
import com.lordavo.app.feature.savings.viewmodel.SavingsPromotionViewModel
import com.lordavo.app.feature.savings.viewmodel.SavingsViewModel
import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel
import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel
import com.lordavo.app.feature.welviro.viewmodel.WelviRoViewModel
import com.lordavo.app.feature.verifykyc.viewmodel.CountryPickerViewModel
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycViewModel
import androidx.lifecycle.viewModelScope
import app.alrarex.actions.StartContinuation
import app.selriro.coroutines.EmailResendCoroutine
import syneto.MarkPromotionAsReadContinuation
import syneto.StartApplicationClicked
import app.savings.SavingsStatus
import kotlinx.coroutines.launch

class ViewModelCallback0(
    private val kind: Int,
    private val receiver: Any
) : () -> Unit {

    /**
     * With only a receiver, kind defaults to 5, which dismisses the savings promotion.
     */
    constructor(receiver: Any) : this(5, receiver)

    override fun invoke() {
        when (kind) {
            0 -> {
                val vm = receiver as AlraRexViewModel
                // isStarted is set before the launch, so repeated invocations start the flow at
                // most once per view model.
                if (!vm.isStarted) {
                    vm.isStarted = true
                    vm.viewModelScope.launch(block = StartContinuation(vm, null))
                }
            }
            1 -> {
                val vm = receiver as SelriRoViewModel
                vm.viewModelScope.launch(block = EmailResendCoroutine(vm, null))
            }
            2 -> (receiver as WelviRoViewModel).logout()
            3 -> (receiver as VerifyKycViewModel).onContinue()
            4 -> (receiver as CountryPickerViewModel).loadCountries()
            5 -> {
                val vm = receiver as SavingsPromotionViewModel
                // The state is read once and used both for the visibility check and as the base
                // for the copy.
                val currentState = vm.mutableState.value
                val status = currentState.promotionStatus
                // This does nothing when the promotion is already hidden, so a second dismiss
                // neither rewrites state nor marks the promotion again.
                if (currentState.isVisible) {
                    vm.setState(
                        currentState.copy(
                            isVisible = false,
                            isLoading = false,
                            isSubmitting = false
                        )
                    )
                    // The mark-read call is launched only after hiding, and only for a known
                    // status that is still unread.
                    if (status != null && !status.isRead) {
                        vm.viewModelScope.launch(block = MarkPromotionAsReadContinuation(vm, status, null))
                    }
                }
            }
            6 -> (receiver as PaymentRequestCreateViewModel).onSubmit()
            else -> {
                // This branch handles any kind outside 0 to 6, including negative values.
                val vm = receiver as SavingsViewModel
                val approvalState = vm.mutableState.value.approvalState
                when (approvalState) {
                    // An application under review reports an error instead of launching the start
                    // action.
                    SavingsStatus.UNDER_REVIEW -> {
                        vm.reportError("Savings application is still under review.")
                    }
                    else -> {
                        vm.viewModelScope.launch(block = StartApplicationClicked(vm, null))
                    }
                }
            }
        }
    }
}
