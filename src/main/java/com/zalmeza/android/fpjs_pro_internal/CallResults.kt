package com.zalmeza.android.fpjs_pro_internal

/** Static access to [Result2] values for the callers of reflectively called helpers. */
object CallResults {
    /**
     * Returns the [Ok] value of [result], or [default] for an [Err]. The helpers are called
     * reflectively, so the value's type is only known to the caller; a value of another type
     * fails at its first use.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <V> getOrDefault(result: Result2<*, *>, default: V): V = when (result) {
        is Ok -> result.value as V
        is Err -> default
    }
}
