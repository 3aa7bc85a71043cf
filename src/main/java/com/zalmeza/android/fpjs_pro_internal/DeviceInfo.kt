/*
 * Mutable holder of device and install details. Its fields are volatile, so a write on one thread
 * is visible to readers on other threads.
 */
package com.zalmeza.android.fpjs_pro_internal

/**
 * Contains device info.
 */
internal data class DeviceInfo(
    @Volatile var model: String? = null,
    @Volatile var manufacturer: String? = null,
    @Volatile var sdkVersion: Int? = null,
    @Volatile var abiCount: Int = 0,
    @Volatile var firstInstallTime: Long? = null,
    @Volatile var lastUpdateTime: Long? = null,
    @Volatile var bootTime: Long? = null,
    @Volatile var availableStorage: Long? = null,
    @Volatile var uptimeMillis: Long? = null,
    @Volatile var elapsedMillis: Long? = null,
) {
    /**
     * Replaces the data-class string form, so printing or logging an instance shows none of the
     * field values.
     */
    override fun toString(): String = ""
}
