/*
 * A closed set of four audio output targets, each a data class with a default display name.
 */
package audio.route

sealed class AudioDevice {
    data class Speakerphone(val name: String = "Speakerphone") : AudioDevice()
    data class BluetoothHeadset(val name: String = "Bluetooth") : AudioDevice()
    data class WiredHeadset(val name: String = "Wired Headset") : AudioDevice()
    data class Earpiece(val name: String = "Earpiece") : AudioDevice()
}
