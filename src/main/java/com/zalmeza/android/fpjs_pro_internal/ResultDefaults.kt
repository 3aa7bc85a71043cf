@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zalmeza.android.fpjs_pro_internal

/**
 * Unwraps what the reflective runner returns: the raw form of a kotlin.Result, that is the value
 * itself or a Result.Failure holding the exception.
 */
internal object ResultDefaults {
    /** Returns [result], or [default] when it is a failure. */
    @JvmStatic
    fun getOrDefault(result: Any?, default: Any?): Any? = if (result is Result.Failure) default else result
}
