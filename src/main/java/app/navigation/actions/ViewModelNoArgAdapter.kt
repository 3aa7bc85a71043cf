/*
 * Adapts a no-argument call into one of several view model or dispatcher actions chosen by
 * actionId, and always returns Unit. Each branch casts the stored receiver to its own type. The
 * first branch fills the amount with the known maximum, the second clears the stored recent
 * currencies, the third requests an email code, the fourth logs out, and any other id triggers a
 * back press.
 */
package app.navigation.actions

import androidx.activity.OnBackPressedDispatcher
import com.lordavo.app.feature.exchange.viewmodel.ExchangeViewModel
import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel
import com.lordavo.app.feature.welviro.viewmodel.WelviRoViewModel
import app.core.util.ValueFormat
import app.alrarex.actions.AmountAction
import app.ui.components.SelectorFunction1
import exchange.coroutines.RequestEmailCodeContinuation
import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch

class ViewModelNoArgAdapter(
    arity: Int,
    receiver: Any,
    ownerClass: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val actionId: Int,
) : FunctionReferenceImpl(arity, receiver, ownerClass, name, signature, flags), () -> Any {
    override fun invoke(): Any {
        when (actionId) {
            0 -> {
                val receiver = this.receiver as AlraRexViewModel
                val content = receiver.contentState()
                if (content != null) {
                    // A null, empty or whitespace-only maximum leaves the amount and the fee
                    // setting unchanged.
                    val trimmed = content.maxAmount?.trim()
                    val maxAmount = if (trimmed != null && !trimmed.isBlank()) trimmed else null
                    if (maxAmount != null) {
                        // Falls back to eight decimals when no currency is known.
                        val decimals = content.selectedCurrency?.decimals ?: content.currency?.decimals ?: 8
                        val formatted = ValueFormat.format(decimals, maxAmount, false)
                        receiver.updateState(AmountAction(formatted, 0))
                        // Filling in the maximum also turns fee inclusion off.
                        receiver.setFeeIncluded(false)
                    }
                }
            }
            1 -> {
                val receiver = this.receiver as AlraRexViewModel
                // Only the entries stored under this key are cleared; the state update that
                // follows keeps the screen in line with the emptied store.
                receiver.recentCurrencyStore.clear("sell_recent_crypto_currencies")
                receiver.updateState(SelectorFunction1(1))
            }
            2 -> {
                val receiver = this.receiver as ExchangeViewModel
                // Launched in viewModelScope, so the request is cancelled if the view model is
                // cleared before it finishes.
                receiver.viewModelScope.launch(block = RequestEmailCodeContinuation(receiver, null))
            }
            // Any actionId other than 0 to 3 treats the receiver as an OnBackPressedDispatcher.
            3 -> (this.receiver as WelviRoViewModel).logout()
            else -> (this.receiver as OnBackPressedDispatcher).onBackPressed()
        }
        return Unit
    }
}
