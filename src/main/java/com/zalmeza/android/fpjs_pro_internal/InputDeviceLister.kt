package com.zalmeza.android.fpjs_pro_internal

internal class InputDeviceLister(val outer: InputDeviceInfoProvider) : Function0<List<InputDeviceData>> {
    override fun invoke(): List<InputDeviceData> {

        val devices = InputDeviceInfoProvider.getInputManager(outer).inputDeviceIds

        // The list is sized to the id count and holds one entry per id still connected, in id order.
        return ArrayList<InputDeviceData>(devices.size).apply {
            devices.forEach { deviceId ->
                val inputDevice = InputDeviceInfoProvider.getInputManager(outer).getInputDevice(deviceId) ?: return@forEach
                add(
                    InputDeviceData(
                        name = inputDevice.name,
                        vendor = inputDevice.vendorId.toString()
                    )
                )
            }
        }
    }

}
