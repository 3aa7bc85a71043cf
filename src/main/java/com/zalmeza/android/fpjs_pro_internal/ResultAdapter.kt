package com.zalmeza.android.fpjs_pro_internal

/** Turns a kotlin [Result] into a [Result2] and flattens nested ones. */
object ResultAdapter {
    /** The value of [result] as [Ok], its exception as [Err]. */
    @JvmStatic
    fun <V> fromKotlin(result: Result<V>): Result2<V, Throwable> = result.toOutcome()

    /** The inner result of an [Ok], or the [Err] itself. */
    @JvmStatic
    fun <V, E> toResult(result: Result2<Result2<V, E>, E>): Result2<V, E> = when (result) {
        is Ok -> result.value
        is Err -> result
    }
}
