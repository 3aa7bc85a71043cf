/*
 * Holds the paused state of SplashViewModel.resolveDestination between resumptions. invokeSuspend
 * stores the resumed result, marks resumeFlags, and re-enters resolveDestination with this same
 * object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.measurement

import com.lordavo.app.feature.auth.welcome.viewmodel.SplashViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation state for [SplashViewModel.resolveDestination]. */
class ResolveDestinationContinuation(
    val model: SplashViewModel,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    var viewModelRef: SplashViewModel? = null
    var result: Any? = null
    var resumeFlags: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Or-ing Int.MIN_VALUE sets only the sign bit and keeps the other flag bits.
        this.resumeFlags = resumeFlags or Int.MIN_VALUE
        return model.resolveDestination(this)
    }
}
