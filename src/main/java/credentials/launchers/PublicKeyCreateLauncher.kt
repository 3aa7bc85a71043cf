/*
 * Starts the public-key credential creation PendingIntent from the HiddenActivity for a result
 * under requestCode. b is set before the launch, so it stays set when the sender fails.
 */
package credentials.launchers

import android.app.PendingIntent
import android.content.IntentSender

import androidx.credentials.playservices.HiddenActivity

class PublicKeyCreateLauncher(private val activity: HiddenActivity, private val requestCode: Int) : (PendingIntent) -> Unit {
    override fun invoke(intent: PendingIntent) {
        try {
            activity.b = true
            activity.startIntentSenderForResult(
                /* intent = */ intent.intentSender,
                /* requestCode = */ requestCode,
                /* fillInIntent = */ null,
                /* flagsMask = */ 0,
                /* flagsValues = */ 0,
                /* extraFlags = */ 0,
                /* options = */ null
            )
        } catch (e: IntentSender.SendIntentException) {
            // Failures here are tagged CREATE_UNKNOWN, not GET_UNKNOWN as in the sign-in
            // launchers. The caught message is passed to activity.a.
            activity.a(
                activity.a, "CREATE_UNKNOWN", "During public key credential, " +
                        "found IntentSender failure on public key creation: ${e.message}"
            )
        }
    }
}
