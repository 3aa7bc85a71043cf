// Stand-in for androidx.credentials.playservices.HiddenActivity (credentials-play-services-auth).
// The bundled launchers and listeners reach its result receiver (a), its waiting flag (b), its
// failure report a(...) and the static c; the library keeps these private, so its artifact stays
// off the class path and this class takes its name.
package androidx.credentials.playservices

import android.app.Activity
import android.os.Bundle
import android.os.ResultReceiver

open class HiddenActivity : Activity() {
    /** Receives the outcome of the request. */
    @JvmField
    var a: ResultReceiver? = null

    /** Set while a launched system UI's result is awaited. */
    @JvmField
    var b: Boolean = false

    /** Sends a failure of [type] with [message] to [receiver] and closes the activity. */
    fun a(receiver: ResultReceiver?, type: String, message: String) {
        receiver?.send(
            FAILURE,
            Bundle().apply {
                putString("type", type)
                putString("message", message)
            },
        )
        finish()
    }

    companion object {
        /** Result code of a failure sent to the receiver. */
        @JvmField
        val c: Int = FAILURE

        private const val FAILURE = Activity.RESULT_FIRST_USER
    }
}
