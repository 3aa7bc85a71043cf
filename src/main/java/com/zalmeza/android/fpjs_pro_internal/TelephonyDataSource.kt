package com.zalmeza.android.fpjs_pro_internal

import android.telephony.TelephonyManager

/**
 * Holds the TelephonyManager that the telephony probes (phone type, data connection state) read.
 */
class TelephonyDataSource(@JvmField val telephonyManager: TelephonyManager) {

    companion object {
        /**
         * Opaque accessor: the branch is [keyA] + [keyB]; the other ints are noise. Branch 1
         * returns the TelephonyManager of the source in args[0].
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun dispatch(
            noiseA: Int,
            noiseB: Int,
            noiseC: Int,
            keyA: Int,
            args: Array<Any?>,
            noiseD: Int,
            keyB: Int,
        ): Any? = when (keyA + keyB) {
            1 -> (args[0] as TelephonyDataSource).telephonyManager
            else -> throw IllegalArgumentException("no telephony branch ${keyA + keyB}")
        }
    }
}
