package com.zalmeza.android.fpjs_pro_internal

import android.app.ActivityManager
import android.os.StatFs
import java.nio.ByteBuffer

class DeviceInfoCollector(
    @JvmField val activityManager: ActivityManager?,
    @JvmField val statFs: StatFs?,
) : TimingSource {
    companion object {
        @JvmField
        var byteArray: ByteArray? = null
        @JvmField
        var byteArray2: ByteArray? = null
        @JvmField
        var keyBytesBIndex: Int = 0
        @JvmField
        var keyBytesBStep: Int = 0
        @JvmField
        var keyBytesAIndex: Int = 0
        @JvmField
        var keyBytesAStep: Int = 0
        @JvmField
        val charTable: CharArray
        @JvmField
        val charTableKey: Long

        init {
            initKeyBytesB()
            keyBytesBIndex = 0
            keyBytesBStep = 1
            initKeyBytesA()
            keyBytesAIndex = 0
            keyBytesAStep = 1
            // Unpacks the char table from the string's bytes, two bytes per char.
            val chars = CharArray(1959)
            ByteBuffer.wrap(""
                    .toByteArray(charset("ISO-8859-1"))).asCharBuffer().get(chars, 0, 1959)
            charTable = chars
            charTableKey = -2804309938189470259L
        }
    }
}
