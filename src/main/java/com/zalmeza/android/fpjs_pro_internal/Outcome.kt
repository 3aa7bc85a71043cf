package com.zalmeza.android.fpjs_pro_internal

/** Name the library also uses for [Result2]. */
typealias Outcome<V, E> = Result2<V, E>

/** Turns a kotlin [Result] into a [Result2]: its value into [Ok], its exception into [Err]. */
fun <V> Result<V>.toOutcome(): Result2<V, Throwable> = fold(
    onSuccess = { Ok(it) },
    onFailure = { Err(it) },
)

/** Same as [toOutcome]. */
fun <V> Result<V>.toResult2(): Result2<V, Throwable> = toOutcome()
