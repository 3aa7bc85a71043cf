/*
 * Two Longs with value equality; toString always returns an empty string.
 */
package com.zalmeza.android.fpjs_pro_internal

data class LongPair(val first: Long, val second: Long) {
    override fun toString(): String {
        return ""
    }

    companion object
}
