/*
 * Packs several unrelated one-argument callbacks into one function class: kind picks the branch,
 * and first and second hold the values that branch casts back. Kind 0 wires a lifecycle observer,
 * kind 2 forwards a stored URI, and kind 1 and any kind other than 0, 1 or 2 return a copied UI
 * state.
 */
package app.ui.components

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import app.withdrawal.ui.WithdrawState
import app.core.util.UiState
import app.crypto.withdrawal.CryptoWithdrawalLimitResult
import payment.ui.PaymentRequestCreateUiState
import currency.Currency
import kotlin.jvm.internal.Ref

internal class DispatchLambda2(
    private val first: Any?,
    private val second: Any?,
    private val kind: Int  // selects which branch invoke runs
) : (Any?) -> Any? {

    /**
     * Stores the lifecycle owner as first and the listener as second, so kind 0 must read them
     * back in that order.
     */
    constructor(
        state: PageSelectionListener,
        lifecycleOwner: LifecycleOwner
    ) : this(lifecycleOwner, state, 0)


    override fun invoke(p1: Any?): Any? {

        when(kind) {
            0 -> {
                val state = second as PageSelectionListener
                val lifecycleOwner = first as LifecycleOwner

                val observer = LifecycleBackHandler(
                    onRefresh = state, lifecycleOwner = lifecycleOwner
                )

                lifecycleOwner.lifecycle.addObserver(observer)

                LifecycleEffect.syncWithLifecycle(state, lifecycleOwner)

                return LifecycleObserverDisposable(
                    lifecycle = lifecycleOwner,
                    observer = observer,
                    state = state)

            }

            1 -> {
                return (p1 as WithdrawState.Content).copy(
                    lastCreateResultAmount = (first as UiState.Success<CryptoWithdrawalLimitResult>).data,
                    errorMessage = null,
                    lastMinFromError = (second as Ref.ObjectRef<Int?>).element
                )
            }

            // Invokes the callback only when p1 is true and the stored URI is non-null, and
            // returns Unit either way.
            2 -> {
                val done = p1 as Boolean

                val uri = (second as MutableState<Uri?>).value

                if (done && uri != null) {
                    (first as (Uri) -> Unit).invoke(uri)
                }

                return Unit

            }
        }

        val state = p1 as PaymentRequestCreateUiState

        val sel = state.selectedCurrency
        val recent = first as Currency?
        val list = (second as UiState.Success<List<Currency>>).data

        // Keeps the existing selection, preferring the entry with the same id from the new list.
        // Otherwise it falls back to recent, then to a USD entry matched case-insensitively, then
        // to the first entry. That last step throws if the list is empty.
        val newSel = sel?.let { selection ->

            list.firstOrNull { it.id == selection.id } ?: selection

        } ?: recent ?:
        list.firstOrNull { it.code.equals("USD", true) }
            ?: list.first()

        return state.copy(
            currencies = list,
            selectedCurrency = newSel,
            recentCurrency = recent,
            isCurrenciesLoading = false
        )
    }
}
