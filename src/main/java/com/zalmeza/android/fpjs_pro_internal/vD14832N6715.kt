package com.zalmeza.android.fpjs_pro_internal

/**
 * Runs [block] and returns its value, or the exception it threw, as a [Result].
 */
internal inline fun <T> vD14832N6715(block: () -> T): Result<T> = runCatching(block)
