/*
 * Groups a code, a stamp and a LongPair; toString yields an empty string.
 */
package com.zalmeza.android.fpjs_pro_internal

internal data class CompositeKey(
    val code: Int,
    val stamp: Long,
    val pair: LongPair) {

    override fun toString(): String {
        return ""
    }

    companion object
}
