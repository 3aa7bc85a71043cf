/*
 * Tears down the transformer when the compression coroutine is cancelled. It must run on the
 * looper stored in the transformer's l field. With no session it only calls f(). Otherwise it
 * calls the session's d() and, in a finally block, gathers a result, clears s, reports an error
 * code when b() holds, and then calls f().
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import S3.j0_2
import S3.v0_2
import android.os.Looper

/** Cancellation callback that cancels the transformation when the continuation is cancelled. */
internal class VideoCompressionCancelHandler(private val transformer: v0_2) :
    (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        // Throws if the cancellation callback runs on any thread other than the looper stored in
        // l.
        if (Looper.myLooper() != transformer.l)
            throw IllegalStateException("Transformer is accessed on the wrong thread.")
        val session = transformer.s
        if (session == null) {
            transformer.f()
        } else {
            // -1 is reported unless d(result) returned 2; in that case result.a is used. For
            // example, a return of 1 still reports -1.
            var error = -1
            try {
                session.d()
            } finally {
                val result = j0_2()
                val loopedCalled = transformer.d(result)
                // Cleared inside finally, so s is null even when session.d() throws.
                transformer.s = null
                if (transformer.b()) {
                    if (loopedCalled == 2) {
                        error = result.a
                    }
                    transformer.y.e(error)
                }
            }
            // Reached only when session.d() returned normally; if it threw, the exception leaves
            // after the finally block and f() is skipped.
            transformer.f()
        }
    }
}
