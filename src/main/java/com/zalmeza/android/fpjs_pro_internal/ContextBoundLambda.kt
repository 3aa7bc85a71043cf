package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import java.nio.ByteBuffer
import kotlin.jvm.internal.Lambda

class ContextBoundLambda(
    @JvmField val context: Context
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    companion object {
        @JvmField
        var keyBytes: ByteArray? = null

        @JvmField
        var idx: Int = 0

        @JvmField
        var cachedBytes: ByteArray? = null

        @JvmField
        var mode: Int = 0

        @JvmField
        var dataInitFlag: Int = 0

        @JvmField
        var decState: Int = 0

        @JvmField
        var dec2: Int = 0

        @JvmField
        val hashTable: CharArray

        @JvmField
        val baseStamp: Long

        init {
            idx = 0
            cachedBytes = null
            initKey()
            mode = 0
            dataInitFlag = 1
            initData()
            decState = 0
            dec2 = 1
            // Character table read from the ISO-8859-1 bytes of the embedded string
            val cs = CharArray(1959)
            ByteBuffer.wrap(""
                    .toByteArray(charset("ISO-8859-1"))).asCharBuffer().get(cs, 0, 1959)
            hashTable = cs
            baseStamp = 7940888925109614112L
        }
    }
}
