package workmanager.impl

import android.content.Context
import androidx.work.impl.background.systemalarm.RescheduleReceiver

class RescheduleReceiverCoroutine(private val context: Context) {

    suspend operator fun invoke(enabled: Boolean) {
        // enabled is passed straight through, and nothing is returned.
        E4.m_2.a(context, RescheduleReceiver::class.java, enabled)
    }
}
