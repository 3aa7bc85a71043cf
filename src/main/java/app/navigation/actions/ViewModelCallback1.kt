/*
 * Provides one single-argument callback class that dispatches on an integer kind. p1 is cast to a
 * String, Currency or Boolean depending on the kind, and the receiver to the matching view model,
 * so a mismatch throws ClassCastException. Several branches clean up the input or clear a related
 * error while storing the new value.
 */
package app.navigation.actions

import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel
import com.lordavo.app.feature.auth.login.viewmodel.SignInViewModel
import com.lordavo.app.feature.auth.register.viewmodel.SignUpViewModel
import com.lordavo.app.feature.exchange.viewmodel.ExchangeViewModel
import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel
import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyAddressViewModel
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawalSettingsViewModel
import app.alrarex.actions.UserNameAction
import currency.Currency
import kotlinx.coroutines.flow.update

class ViewModelCallback1(
    private val receiver: Any,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> (receiver as AlraRexViewModel).onTotpCodeChanged(p1 as String)
            1 -> (receiver as SelriRoViewModel).onInputChanged(p1 as String)
            2 -> {
                val vm = receiver as SelriRoViewModel
                val raw = p1 as String
                // Keeps digits and the first decimal separator, with ',' read as '.'
                val sanitized = buildString {
                    raw.forEach { ch -> if (ch.isDigit() || ch == '.' || ch == ',') append(ch) }
                }
                val normalized = sanitized.replace(',', '.')
                val dot = normalized.indexOf('.')
                // With no separator the digit string is kept whole. An empty input stays empty,
                // and a lone "." is kept.
                val finalAmount = if (dot >= 0) {
                    val intPart = normalized.take(dot + 1)
                    val decPart = normalized.substring(dot + 1).filter { it.isDigit() }
                    intPart + decPart
                } else {
                    normalized
                }
                // The cleaned amount is stored through UserNameAction with kind 1, and
                // onAmountUpdated is called after it.
                vm.updateState(UserNameAction(nameOverride = finalAmount, kind = 1))
                vm.onAmountUpdated()
            }
            3 -> (receiver as ExchangeViewModel).onCurrencySelected(p1 as Currency)
            4 -> (receiver as VerifyAddressViewModel).setAddressLine1(p1 as String)
            5 -> {
                val vm = receiver as WithdrawalSettingsViewModel
                val address = p1 as String
                vm.mutableState.update {
                    // Storing a new address clears any earlier address error.
                    it.copy(address = address, validation = it.validation.copy(addressError = null))
                }
            }
            6 -> (receiver as AccountFlowViewModel).setOtpCode(p1 as String)
            7 -> {
                val vm = receiver as SignInViewModel
                val raw = p1 as String
                // Keeps at most six digits, so "12-34 567" becomes "123456". The error message is
                // cleared in the same update.
                val sanitized = raw.filter { it.isDigit() }.take(6)
                vm.mutableState.update {
                    it.copy(verificationCode = sanitized, errorMessage = null)
                }
            }
            8 -> {
                val vm = receiver as SignUpViewModel
                val newEmail = p1 as String
                vm.mutableState.update { it.copy(email = newEmail, emailError = null) }
            }
            else -> {
                // This branch handles any kind other than 0 to 8 and expects p1 to be a Boolean
                // for the policy checkbox.
                val vm = receiver as SignUpViewModel
                val accepted = p1 as Boolean
                vm.mutableState.update { it.copy(policyAccepted = accepted, showPolicyError = false) }
            }
        }
    }
}
