/*
 * Implements several unrelated one-argument callbacks in one class. The integer kind picks the
 * body, and both the argument and the captured payload are cast to the types that body expects.
 * Kinds 0 and 4 are id-equality predicates, 1 forwards a non-null Uri to a stored callback, 2
 * builds a receipt view model from a factory, and 3 hands a conversation to the chat library. Any
 * other kind formats a map entry.
 */
package app.chart

import android.content.Context
import android.net.Uri
import currency.Currency
import app.crypto.CryptoListState
import app.filter.EditorState
import app.filter.WithdrawalSettingsFilter
import com.lordavo.app.navigation.routes.ExchangeRoute
import com.lordavo.app.feature.transactions.viewmodel.TransactionReceiptViewModel
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.modules.conversations.models.SalesIQConversation

/** Shared callback object; [kind] selects which body runs against the captured [payload]. */
class PickerLambdas(val kind: Int, val payload: Any?) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? =
        when (kind) {
            // Casts are not checked against kind, so a wrong argument or payload type throws
            // ClassCastException when the callback is invoked.
            0 -> (arg as Currency).id == (payload as CryptoListState.Selection).selectedId
            // A null Uri skips the callback, and the result is Unit either way.
            1 -> { (arg as Uri?)?.let { (payload as (Uri) -> Unit)(it) }; Unit }
            2 -> (arg as TransactionReceiptViewModel.Factory).create((payload as ExchangeRoute.ExchangeReceipt).transactionId)
            3 -> ZohoLiveChat.a(payload as Context, arg as SalesIQConversation)
            4 -> (arg as WithdrawalSettingsFilter).id == (payload as EditorState).filter.id
            else -> {
                // Every kind outside 0 to 4 lands here. A key or value that is the map itself
                // prints as "(this Map)" instead of recursing into the map's own toString.
                val (pk, pv) = arg as Map.Entry<*, *>
                val map = payload as AbstractMap<*, *>
                "${if (pk === map) ("(this Map)") else {
                    pk.toString()
                }}=${if (pv === map) ("(this Map)") else {
                    pv.toString()
                }}"
            }
        }
}
