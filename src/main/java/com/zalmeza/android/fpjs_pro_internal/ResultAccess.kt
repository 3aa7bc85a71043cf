package com.zalmeza.android.fpjs_pro_internal

/** Static access to the value of a [Result2]. */
object ResultAccess {
    /** Returns the [Ok] value of [result], or [default] for an [Err]. */
    @JvmStatic
    fun <V> getOrDefault(result: Result2<V, *>, default: V): V = result.getOr(default)

    /** Returns the [Ok] value of [result], or null for an [Err]. */
    @JvmStatic
    fun <V> getOrNull(result: Result2<V, *>): V? = result.getOr(null)
}
