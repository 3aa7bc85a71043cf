/*
 * Runs a block at once when already on the main thread, otherwise posts it to the main looper.
 */
package app.verifykyc.sumsub

import android.os.Handler
import android.os.Looper

object MainThreadRunner {

    fun runOnMainThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            Handler(Looper.getMainLooper()).post { block() }
        }
    }
}
