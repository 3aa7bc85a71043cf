package com.zalmeza.android.fpjs_pro_internal

/**
 * Request of a last-location call; [DEFAULT] asks for the last known location with no further
 * limits.
 */
internal class CallConfig private constructor() {
    companion object {
        @JvmField
        val DEFAULT = CallConfig()
    }
}
