package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.NoiseSource

/**
 * Opaque operand for the mixed boolean-arithmetic expressions in [DeviceProbe3] and
 * [ContextProbe]; those expressions give the same result whatever value is returned.
 */
internal object OpaqueInts {
    /** Returns the next value of the shared [NoiseSource]. */
    @JvmStatic
    fun value(): Int = NoiseSource.next()
}
