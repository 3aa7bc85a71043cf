/*
 * Launches the one-tap sign-in UI carried by a BeginSignInResult from the HiddenActivity, using
 * requestCode so the activity's result callback gets the reply under that code. b is set before
 * the launch and stays set even if the launch fails.
 */
package credentials.launchers

import android.content.IntentSender

import com.google.android.gms.auth.api.identity.BeginSignInResult
import androidx.credentials.playservices.HiddenActivity

class BeginSignInLauncher(private val activity: HiddenActivity, private val requestCode: Int) : (BeginSignInResult) -> Unit {
    override fun invoke(startIntent: BeginSignInResult) {
        try {
            activity.b = true
            activity.startIntentSenderForResult(
                /* intent = */ startIntent.pendingIntent.intentSender,
                /* requestCode = */ requestCode,
                /* fillInIntent = */ null,
                /* flagsMask = */ 0,
                /* flagsValues = */ 0,
                /* extraFlags = */ 0,
                /* options = */ null
            )
        } catch (e: IntentSender.SendIntentException) {
            // A SendIntentException is not rethrown. Its message goes to activity.a with the type
            // GET_UNKNOWN.
            activity.a(activity.a, "GET_UNKNOWN", "During begin sign in, one tap ui intent sender failure: ${e.message}")
        }
    }
}
