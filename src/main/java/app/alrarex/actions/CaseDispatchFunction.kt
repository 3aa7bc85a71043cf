/*
 * Implements one-argument function objects whose behaviour is picked by the `case` number given at
 * construction, each branch casting `target`, and where needed the argument `p1`, to the type it
 * expects. Some branches return a value, such as an updated payout state, picker rows or a search
 * match. Others call into a view model, fragment or adapter for its effect. A mismatched `case`,
 * `target` or argument type fails with a ClassCastException at the cast.
 */
package app.alrarex.actions

import app.buycrypto.navigation.PayoutState
import app.chart.CurrencyPickerSheetOptions
import app.core.util.UiState
import app.verifykyc.PickerState
import app.wallet.WalletListState
import app.wallet.model.WalletBalance
import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycViewModel
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.conversations.ui.fragments.PrechatFormFragment
import com.zoho.livechat.android.ui.adapters.ConversationAdapter
import android.net.Uri
import kotlin.jvm.internal.Ref
import sell.model.AlraRexExecutionResult
import app.ui.components.LoadState

/** Shared function object; `case` selects which behaviour runs against `target`. */
class CaseDispatchFunction(
    val `case`: Int,
    val target: Any,
) : Function1<Any?, Any?> {
    /**
     * Any `case` outside 0 to 7 falls to the last branch, which treats `target` as a Uri callback
     * and skips the call when the Uri is null.
     */
    override fun invoke(p1: Any?): Any? =
        when (`case`) {
            // (PayoutState.Content) -> PayoutState.Content
            0 -> (p1 as PayoutState.Content).copy(
                isSubmitting = false,
                lastExchangeResult = (target as UiState.Success<AlraRexExecutionResult>).data.exchange,
            )
            // (CurrencyPickerSheetOptions) -> rows
            1 -> (target as CurrencyPickerSheetOptions).rowsSelectable
            // (String) -> Unit
            2 -> {
                (target as SelriRoViewModel).extractModel(p1 as String, LoadState.SUCCESS)
                // Unit is returned explicitly so the branch yields Unit whatever the call returns.
                Unit
            }
            // (value) -> Unit
            3 -> {
                (target as Ref.ObjectRef<Any?>).element = p1
                Unit
            }
            // (PickerState) -> Unit
            4 -> {
                (target as VerifyKycViewModel).setTier(p1 as PickerState)
                Unit
            }
            // (WalletBalance) -> Boolean
            5 -> {
                val b = p1 as WalletBalance
                val state = target as WalletListState.Content
                // A blank query, whether empty or whitespace only, matches every balance, so the
                // unfiltered list shows in full.
                if (state.searchQuery.isBlank()) true
                else {
                    val cur = b.currency
                    // The match is on the whole string, ignoring case, against either code or
                    // name: query "usd" matches code "USD", but "us" matches nothing.
                    cur.code.equals(state.searchQuery, true) || cur.name.equals(state.searchQuery, true)
                }
            }
            // (Int?) -> Unit
            6 -> PrechatFormFragment.r(target as PrechatFormFragment, p1 as Int?)
            // (SalesIQChat) -> Unit
            7 -> ConversationAdapter.a(target as ConversationAdapter, p1 as SalesIQChat)
            // (Uri?) -> Unit
            else -> {
                (p1 as Uri?)?.let { (target as Function1<Uri, Any?>).invoke(it) }
                Unit
            }
        }
}
