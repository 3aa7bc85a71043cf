/*
 * Reacts to a broadcast that carries an int "state" extra. It sets the headset-connected flag on
 * the AudioRouteController stored in holder, then asks that controller to update. Nothing happens
 * while holder is null.
 */
package app.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.util2.ValueKind
import audio.route.AudioRouteController
import common.Holder

class ConnectivityReceiver(
    val context: Context,
    val valueKind: ValueKind
) : BroadcastReceiver() {

    var holder: Holder? = null

    override fun onReceive(context: Context, intent: Intent) {
        // Only a state of 1 counts as connected. A missing extra defaults to 0, so it takes the
        // disconnected branch along with every other value.
        when (intent.getIntExtra("state", 0)) {
            1  -> {
                val name: String? = intent.getStringExtra("name")
                holder?.let {
                    val controller = it.value as AudioRouteController
                    controller.isHeadsetConnected = true
                    controller.update(null)
                }
            }
            else -> {
                val name: String? = intent.getStringExtra("name")
                holder?.let {
                    val controller = it.value as AudioRouteController
                    controller.isHeadsetConnected = false
                    controller.update(null)
                }
            }
        }
    }
}
