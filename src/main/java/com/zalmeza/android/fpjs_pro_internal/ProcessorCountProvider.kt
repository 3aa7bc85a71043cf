/*
 * Reports how many processors are available to the runtime, either as a function call or through
 * get.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object ProcessorCountProvider : () -> Int {
    override fun invoke() =
        get()

    fun get(): Int =
        Runtime.getRuntime().availableProcessors()
}
