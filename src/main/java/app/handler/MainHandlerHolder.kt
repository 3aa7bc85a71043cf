package app.handler

import android.os.Handler
import android.os.Looper

/**
 * Lazy [Handler] bound to the main looper.
 */
object MainHandlerHolder {
    /**
     * Created without locking on first read, so two threads reading it first at the same moment
     * may each construct a Handler.
     */
    val mainHandler: Handler by lazy(LazyThreadSafetyMode.NONE) {
        Handler(Looper.getMainLooper())
    }
}
