/*
 * Each resumption stores the delivered result, flags the label and re-enters loadTransactionsPage
 * for page 0 with this continuation.
 */
package wallet.detail.continuations

import com.lordavo.app.feature.wallets.viewmodel.WalletDetailViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class LoadTransactionsPageContinuation(
    private val viewModel: WalletDetailViewModel,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // OR with Int.MIN_VALUE sets only the sign bit and keeps the lower label bits.
        label = label or Int.MIN_VALUE
        return viewModel.loadTransactionsPage(0, this)
    }
}
