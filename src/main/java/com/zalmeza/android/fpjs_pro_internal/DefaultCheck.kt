package com.zalmeza.android.fpjs_pro_internal

/**
 * Missing-value check that accepts every value.
 */
object DefaultCheck : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean = false
}
