package com.zalmeza.android.fpjs_pro_internal

/**
 * Helpers for the results that DeviceProbe2's reflectively run checks return.
 */
internal object OutcomeSupport {
    /**
     * Flattens a result whose success value is itself a result: Ok(inner) gives inner, and an Err
     * is returned as it is.
     */
    @JvmStatic
    fun transform(outcome: Result2<*, *>): Result2<*, *> = when (outcome) {
        is Ok<*> -> outcome.value as Result2<*, *>
        else -> outcome
    }
}
