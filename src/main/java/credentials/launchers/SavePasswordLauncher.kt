/*
 * Shows the save-password UI from a SavePasswordResult's pending intent, launched from the
 * HiddenActivity so the reply comes back under requestCode. b is set before the launch.
 */
package credentials.launchers

import android.content.IntentSender

import com.google.android.gms.auth.api.identity.SavePasswordResult
import androidx.credentials.playservices.HiddenActivity

class SavePasswordLauncher(private val activity: HiddenActivity, private val requestCode: Int) : (SavePasswordResult) -> Unit {
    override fun invoke(result: SavePasswordResult) {
        try {
            activity.b = true
            activity.startIntentSenderForResult(
                /* intent = */ result.pendingIntent.intentSender,
                /* requestCode = */ requestCode,
                /* fillInIntent = */ null,
                /* flagsMask = */ 0,
                /* flagsValues = */ 0,
                /* extraFlags = */ 0,
                /* options = */ null
            )
        } catch (e: IntentSender.SendIntentException) {
            // As with public-key creation, a SendIntentException is reported through activity.a
            // with CREATE_UNKNOWN instead of being thrown.
            activity.a(activity.a, "CREATE_UNKNOWN", "During save password, found UI intent sender failure: ${e.message}")
        }
    }
}
