package bluetooth.device

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice

/**
 * Wrapper around an Android BluetoothDevice holding its display name and device class.
 */
data class BluetoothDeviceWrapperImpl(
    val device: BluetoothDevice,
    val name: String,
    val deviceClass: Int?  // Bluetooth class of device; null if unknown
) {
    // Falls back to "Bluetooth" when the device reports no name
    @SuppressLint("MissingPermission")
    constructor(device: BluetoothDevice) : this(
        device,
        device.name ?: "Bluetooth",
        device.bluetoothClass?.deviceClass
    )
}
