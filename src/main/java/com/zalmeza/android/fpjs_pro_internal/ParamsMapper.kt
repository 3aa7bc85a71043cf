package com.zalmeza.android.fpjs_pro_internal

/**
 * Lambda that creates a [Map] of parameter keys to the vendor and name of the given [InputDeviceData]
 * @return [Map] of parameter keys associated with the data in [InputDeviceData]
 */
internal object ParamsMapper : Function1<InputDeviceData, Map<String, String>> {
    override fun invoke(p1: InputDeviceData): Map<String, String> {
        // If both holder entries are the same key, the name replaces the vendor, leaving one
        // entry.
        return mutableMapOf<String, String>(
            StateCode.vendorHolder.entry to p1.vendor,
            StateCode.nameHolder.entry to p1.name,
        )
    }
}
