/*
 * Switches the speakerphone through the injected AudioManager and checks whether the switch took
 * effect. When the speaker reads back as off on matching device models, the output devices are
 * scanned, and a USB headset among them resets the audio mode to normal.
 */
package audio.route

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import app.util.MutableList2
import app.util2.ValueKind
import com.ixrevan.sns.internal.features.presentation.videoident.chat.h_2

class SpeakerphoneController(
    private val context: Context,
    valueKind: ValueKind,
    private val audioManager: AudioManager,
    private val chatController: h_2,
) {
    private var speakerphoneRequested: Boolean = false

    internal val queue: MutableList2 = MutableList2(25)

    private var mode: Int = 0

    private var focusRequest: AudioFocusRequest? = null

    private var focusGranted: Boolean = false

    @SuppressLint("NewApi")
    fun applySpeakerphone(on: Boolean) {
        audioManager.isSpeakerphoneOn = on
        val sameUs = audioManager.isSpeakerphoneOn

        if (!sameUs) {
            // On matching Samsung models with a USB headset attached, fall back to normal audio mode.
            if (Regex("^SM-G(960|99)").containsMatchIn(Build.MODEL)) {
                // Scans output devices only. The method returns after the scan whether or not a
                // USB headset was found.
                val devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
                val deviceIt = devices.iterator()
                while (deviceIt.hasNext()) {
                    val d = deviceIt.next()
                    if (d.type == AudioDeviceInfo.TYPE_USB_HEADSET) {
                        audioManager.mode = AudioManager.MODE_NORMAL
                        return
                    }
                }
                return
            }
        }
    }
}
