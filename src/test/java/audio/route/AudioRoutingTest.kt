/*
 * Robolectric tests for audio routing. They check that DeviceTypeList orders the route classes,
 * that BluetoothDeviceWrapperImpl falls back when a device has no name or class, and that
 * DelegatingListener passes events through to its sink. A shadow Bluetooth device is changed
 * between wrapper constructions to cover both the bare and the named case.
 */
package audio.route

import android.bluetooth.BluetoothClass
import android.os.Parcel
import bluetooth.device.BluetoothDeviceWrapperImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothDevice

@RunWith(RobolectricTestRunner::class)
class AudioRoutingTest {
    @Test
    fun routesArePreferredBluetoothThenWiredThenEarpieceThenSpeaker() {
        // List equality checks order, so this pins the preference from Bluetooth down to speaker.
        assertEquals(
            listOf(
                AudioDevice.BluetoothHeadset::class.java,
                AudioDevice.WiredHeadset::class.java,
                AudioDevice.Earpiece::class.java,
                AudioDevice.Speakerphone::class.java,
            ),
            DeviceTypeList(),
        )
    }

    @Test
    fun bluetoothDeviceWithoutNameOrClassIsShownAsBluetooth() {
        // A fresh shadow device has neither a name nor a Bluetooth class.
        val device = ShadowBluetoothDevice.newInstance("00:11:22:33:AA:BB")
        val unnamed = BluetoothDeviceWrapperImpl(device)
        assertEquals("Bluetooth", unnamed.name)
        // With no class available, deviceClass is null rather than a default value.
        assertNull(unnamed.deviceClass)

        val shadow = Shadow.extract<ShadowBluetoothDevice>(device)
        shadow.setName("Headset")
        shadow.setBluetoothClass(bluetoothClass(BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET))
        val named = BluetoothDeviceWrapperImpl(device)
        assertEquals("Headset", named.name)
        assertEquals(BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET, named.deviceClass)
    }

    @Test
    fun routeEventsReachTheSinkUnchangedNullIncluded() {
        val events = mutableListOf<String?>()
        val listener = DelegatingListener { events.add(it) }
        listener.dispatch("BLUETOOTH_CONNECTED")
        // null is delivered as is, not filtered out.
        listener.dispatch(null)
        assertEquals(listOf("BLUETOOTH_CONNECTED", null), events)
    }

    /**
     * Builds a BluetoothClass from a parcel holding one int, the device class.
     */
    private fun bluetoothClass(deviceClass: Int): BluetoothClass {
        val parcel = Parcel.obtain()
        parcel.writeInt(deviceClass)
        // Rewinds to the start so createFromParcel reads the int just written instead of reading
        // past the end.
        parcel.setDataPosition(0)
        return BluetoothClass.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }
}
