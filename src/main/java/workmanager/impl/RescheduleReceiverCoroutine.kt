/*
 * Enables or disables the RescheduleReceiver component in the app's package through
 * PackageManagerHelper, following the boolean passed to invoke.
 */
package workmanager.impl

import android.content.Context
import androidx.work.impl.background.systemalarm.RescheduleReceiver
import androidx.work.impl.utils.PackageManagerHelper

class RescheduleReceiverCoroutine(private val context: Context) {

    suspend operator fun invoke(enabled: Boolean) {
        PackageManagerHelper.setComponentEnabled(context, RescheduleReceiver::class.java, enabled)
    }
}
