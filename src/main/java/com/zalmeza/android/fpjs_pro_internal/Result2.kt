package com.zalmeza.android.fpjs_pro_internal

/**
 * Result of an operation that either succeeded with a value ([Ok]) or failed with an error
 * ([Err]). The library's other names for it ([Outcome], [CallResult]) and for its failure case
 * ([Failure]) are aliases of these classes.
 */
sealed class Result2<out V, out E>

/** Returns the [Ok] value, or [default] for an [Err]. */
fun <V> Result2<V, *>.getOr(default: V): V = when (this) {
    is Ok -> value
    is Err -> default
}

/** Returns the [Ok] value, or [default] for an [Err]. */
fun <V> Result2<V, *>.getOrDefault(default: V): V = getOr(default)
