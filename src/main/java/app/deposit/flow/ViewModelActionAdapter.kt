/*
 * Passes a single-argument call to one of several view models. It picks the action by actionIndex
 * and casts both the stored receiver and the argument to the types that action expects. Each
 * branch either forwards the argument to a view model method or cleans it and writes it straight
 * into that model's state flow with update. The text-input branches follow one pattern: strip
 * unwanted characters, cap the length and clear any error flag in the same update. A mismatched
 * receiver or argument type fails with a ClassCastException at the cast.
 */
package app.deposit.flow

import app.auth.EmailAddress
import currency.Currency
import app.savings.DialogType
import com.lordavo.app.feature.account.viewmodel.AccountChangePasswordViewModel
import com.lordavo.app.feature.account.viewmodel.AccountSsnViewModel
import com.lordavo.app.feature.account.viewmodel.AccountTwoFactorSettingsViewModel
import com.lordavo.app.feature.auth.login.viewmodel.SecurityVerificationViewModel
import com.lordavo.app.feature.auth.login.viewmodel.SignInViewModel
import com.lordavo.app.feature.deposit.viewmodel.DepositViewModel
import com.lordavo.app.feature.exchange.viewmodel.ExchangeViewModel
import com.lordavo.app.feature.passkey.viewmodel.PasskeysViewModel
import com.lordavo.app.feature.savings.viewmodel.SavingsPromotionViewModel
import com.lordavo.app.feature.savings.viewmodel.SavingsViewModel
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycViewModel
import kotlinx.coroutines.flow.update
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound one-argument function reference to a view model; [actionIndex] selects the target.
 */
internal class ViewModelActionAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val actionIndex: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function1<Any?, Unit> {

    /**
     * Binds the receiver to SavingsPromotionViewModel.onTermsAcceptedChanged, with arity one and
     * action 7.
     */
    constructor(receiver: Any?) : this(
        1,
        receiver,
        SavingsPromotionViewModel::class.java,
        "onTermsAcceptedChanged",
        "onTermsAcceptedChanged(Z)V",
        0,
        7
    )

    /**
     * Any index outside 0 to 9 falls through to the SavingsViewModel branch.
     */
    override fun invoke(p1: Any?) {
        when (actionIndex) {
            // DepositViewModel.onAmountChanged(String)
            0 -> {
                val text = p1 as String
                val vm = receiver as DepositViewModel

                // Keep digits and dots, with only digits after the first dot
                val filtered = text.filter { char ->
                    char.isDigit() || char == '.'
                }.let { filteredText ->
                    val firstDecimal = filteredText.indexOf('.')
                    // Trace for "1a2.3.4": filtering gives "12.3.4" and the first dot is at index
                    // 2, so the result is "12." plus "34", which is "12.34". Text with no dot
                    // passes through unchanged.
                    if (firstDecimal != -1) {
                        filteredText.substring(0, firstDecimal + 1) +
                                filteredText.substring(firstDecimal + 1)
                            .filter { it.isDigit() }
                    } else {
                        filteredText
                    }
                }

                // The maximum is null when there is no fees limit, and two decimals are assumed
                // when no currency is selected.
                val maxValue = vm.mutableState.value.feesLimit?.max
                val decimals = vm.mutableState.value.selectedCurrency?.decimal ?: 2
                val validated = DepositViewModel.validateAmount(decimals, filtered, maxValue)
                vm.mutableState.update { state ->
                    state.copy(amountText = validated)
                }
                // Runs after the update, so recalculate reads the new amountText.
                vm.recalculate()
            }
            // AccountSsnViewModel.onSsnChanged(String)
            1 -> {
                val text = p1 as String
                (receiver as AccountSsnViewModel).onSsnChanged(text)
            }
            // Forwards the raw text to VerifyKycViewModel without filtering.
            2 -> {
                val text = p1 as String
                val viewModel = receiver as VerifyKycViewModel
                viewModel.onInputChanged(text)
            }

            // Passes the chosen currency to ExchangeViewModel.
            3 -> {
                val currency = p1 as Currency
                val viewModel = receiver as ExchangeViewModel
                viewModel.onCurrencySelected(currency)
            }

            // PasskeysViewModel: email code, upper-case letters and digits, at most 6
            4 -> {
                val text = p1 as String
                val vm = receiver as PasskeysViewModel
                // Upper-casing first keeps typed lower-case letters: "ab-1c9xyz" becomes
                // "AB-1C9XYZ", then "AB1C9XYZ", then "AB1C9X". Letters outside A to Z, accented
                // ones included, are dropped.
                val formatted = text.uppercase().filter {
                    it.isDigit() || it in 'A'..'Z'
                }.take(6)
                // Each edit also clears hasEmailCodeError, so an earlier error disappears as soon
                // as the user types.
                vm.uiState.update { it.copy(emailCode = formatted, hasEmailCodeError = false) }
            }
            // AccountTwoFactorSettingsViewModel: selected email
            5 -> {
                val email = p1 as EmailAddress
                val vm = receiver as AccountTwoFactorSettingsViewModel
                // Writes the chosen address into the state without further checks.
                vm.mutableState.update { s -> s.copy(email = email) }
            }
            // AccountChangePasswordViewModel: email code, digits only, at most 6
            6 -> {
                val text = p1 as String
                val vm = receiver as AccountChangePasswordViewModel
                // For "12 34-5678" this keeps "12345678" and then "123456".
                val formatted = text.filter { it.isDigit() }.take(6)
                vm.challengeState.update { it.copy(emailCode = formatted, hasEmailCodeError = false) }
            }
            // SavingsPromotionViewModel.onTermsAcceptedChanged(Boolean)
            7 -> {
                val accepted = p1 as Boolean
                val vm = receiver as SavingsPromotionViewModel
                vm.mutableState.update {s ->
                    s.copy(isTermsAccepted = accepted)
                }
            }
            // SecurityVerificationViewModel: verification code, digits only, at most 6
            8 -> {
                val text = p1 as String
                val vm = receiver as SecurityVerificationViewModel
                val filtered = text.filter { it.isDigit() }
                val limited = filtered.take(6)
                // Clearing errorMessage in the same update removes a stale error while the code is
                // edited.
                vm.mutableState.update { s ->
                    s.copy(code = limited, errorMessage = null)
                }
            }
            // SignInViewModel.onInputChanged(String)
            9 -> {
                val value = p1 as String
                val vm = receiver as SignInViewModel
                // Forwards the raw input to SignInViewModel.
                vm.onInputChanged(value)
            }
            // SavingsViewModel: selected info modal
            else -> {
                // The argument must be a DialogType; it becomes the selected info modal in
                // SavingsViewModel's state.
                val detailType = p1 as DialogType
                val vm = receiver as SavingsViewModel
                vm.mutableState.update { s ->
                    s.copy(selectedInfoModal = detailType)
                }
            }
        }
    }
}
