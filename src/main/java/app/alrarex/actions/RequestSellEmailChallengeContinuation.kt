/*
 * Holds the suspension state of the view model's sell email challenge request. When resumed, it
 * stores the result and re-enters that function through its accessor, passing itself so the
 * function can continue from the saved state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.alrarex.actions

import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation state of AlraRexViewModel.requestSellEmailChallenge(). */
class RequestSellEmailChallengeContinuation(
    @JvmField val viewModel: AlraRexViewModel,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    @JvmField
    var viewModelCopy: AlraRexViewModel? = null

    @JvmField
    var rawResult: Result<Any?> = Result.success(null)

    @JvmField
    var `suspendState`: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        rawResult = result
        // Setting the sign bit marks this object as resumed, so the re-entered function can tell a
        // resumption from a fresh call.
        `suspendState` = `suspendState` or Int.MIN_VALUE
        return AlraRexViewModel.accessRequestSellEmailChallenge(viewModel, this)
    }
}
