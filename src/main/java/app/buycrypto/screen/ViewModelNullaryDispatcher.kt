/*
 * Runs a refresh or submit action on the stored receiver view model, with `kind` choosing the view
 * model type to cast to and the method to call.
 */
package app.buycrypto.screen

import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel
import com.lordavo.app.feature.exchange.viewmodel.ExchangeViewModel
import com.lordavo.app.feature.transactions.viewmodel.TransactionsViewModel
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyAddressViewModel
import functions.FunctionReferenceBase

class ViewModelNullaryDispatcher(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, val kind: Int) : FunctionReferenceBase(arity, receiver, owner, name, signature, flags), () -> Unit {
    override fun invoke() {
        // Any kind other than 0, 1 or 2 takes the last branch. A receiver that is not of the type
        // its branch casts to throws ClassCastException.
        when (kind) {
            0 -> { val self = receiver as BuyCryptoViewModel }
            1 -> { val self = receiver as ExchangeViewModel; self.refresh() }
            2 -> { val self = receiver as TransactionsViewModel; self.refreshTransactions() }
            else -> { val self = receiver as VerifyAddressViewModel; self.submitAddress() }
        }
    }
}
