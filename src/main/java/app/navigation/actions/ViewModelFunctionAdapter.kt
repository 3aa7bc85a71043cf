/*
 * Adapts a one-argument call into a call on one of several view models, with actionId choosing the
 * target. Each branch casts the stored receiver and the argument to the types that branch expects,
 * so a mismatched pairing fails with ClassCastException. The result is always Unit. Two branches
 * clean the input first: the amount branch and the fallback code branch.
 */
package app.navigation.actions

import com.lordavo.app.feature.account.viewmodel.AccountChangePasswordViewModel
import com.lordavo.app.feature.account.viewmodel.AccountChangePhoneViewModel
import com.lordavo.app.feature.exchange.viewmodel.ExchangeViewModel
import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel
import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycViewModel
import currency.Currency
import app.kyc.model.DocumentType2
import app.locale.PhoneCountry
import app.alrarex.actions.AmountInputAction
import app.alrarex.actions.ScheduleQuoteRefresh
import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ViewModelFunctionAdapter(
    arity: Int,
    receiver: Any,
    ownerClass: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val actionId: Int,
) : FunctionReferenceImpl(arity, receiver, ownerClass, name, signature, flags), (Any?) -> Any {
    /**
     * Any actionId outside 0 to 6, including a negative one, falls through to the change-password
     * code branch.
     */
    override fun invoke(p1: Any?): Any {
        when (actionId) {
            0 -> {
                val input = p1 as String
                val receiver = this.receiver as AlraRexViewModel
                receiver.clearAmountError()
                // Example: "1,2.3a4" becomes "1,2.34" after filtering and "1.2.34" after the
                // replace; the first dot is at index 1, so the result is "1." plus "234", which is
                // "1.234".
                var amount = input.filter { it.isDigit() || it == '.' || it == ',' }.replace(',', '.')
                val dotIndex = amount.indexOf('.')
                if (dotIndex >= 0) {
                    // Only the first separator is kept; the fraction keeps digits only.
                    amount = amount.take(dotIndex + 1) + amount.substring(dotIndex + 1).filter { it.isDigit() }
                }
                receiver.updateState(AmountInputAction(amount, 0))
                // Cancelling the previous job before launching a new one means that fast typing
                // leaves at most one refresh from this path running, started by the latest input.
                receiver.quoteRefreshJob?.cancel(null)
                receiver.quoteRefreshJob = receiver.viewModelScope.launch(block = ScheduleQuoteRefresh(receiver, null))
            }
            1 -> { val replacement = p1 as Currency; (this.receiver as SelriRoViewModel).selectFiat(replacement) }
            2 -> { val replacement = p1 as String; (this.receiver as ExchangeViewModel).onSendResetEmailOtpChanged(replacement) }
            3 -> { val replacement = p1 as DocumentType2; (this.receiver as VerifyKycViewModel).onVerifyKycDocumentTypeSelected(replacement) }
            4 -> { val replacement = p1 as Currency; (this.receiver as ExchangeViewModel).onReconvertFiatChanged(replacement) }
            5 -> { val replacement = p1 as String; (this.receiver as VerifyKycViewModel).onSendResetAddressChanged(replacement) }
            6 -> {
                // The phone country becomes the first constructor argument of copy; update applies
                // the change atomically to the state flow.
                val replacement = p1 as PhoneCountry
                (this.receiver as AccountChangePhoneViewModel).uiState.update { it.copy(replacement) }
            }
            else -> {
                val replacement = p1 as String
                val receiver = this.receiver as AccountChangePasswordViewModel
                // Upper-case letters and digits only, at most six characters.
                val code = replacement.uppercase().filter { it.isDigit() || it in 'A'..'Z' }.take(6)
                // Example: "ab-12 c3d4" is upper-cased to "AB-12 C3D4", filtered to "AB12C3D4" and
                // cut to "AB12C3". Any earlier code error is cleared on each edit.
                receiver.uiState.update { it.copy(code = code, codeError = false) }
            }
        }
        return Unit
    }
}
