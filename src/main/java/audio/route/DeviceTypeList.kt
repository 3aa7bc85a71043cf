/*
 * Supplies, as a callable object, the AudioDevice subclasses in a fixed order: Bluetooth, wired,
 * earpiece, then speakerphone.
 */
package audio.route

object DeviceTypeList : Function0<List<Class<out AudioDevice>>> {
    override fun invoke(): List<Class<out AudioDevice>> {
        return listOf(
            AudioDevice.BluetoothHeadset::class.java,
            AudioDevice.WiredHeadset::class.java,
            AudioDevice.Earpiece::class.java,
            AudioDevice.Speakerphone::class.java
        )
    }
}
