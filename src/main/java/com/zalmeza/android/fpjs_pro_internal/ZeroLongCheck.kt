package com.zalmeza.android.fpjs_pro_internal

/**
 * Simple function that checks if a [Long] value is zero.
 * @return `true` if the given value is equal to 0, otherwise `false`.
 */
internal object ZeroLongCheck : (Long) -> Boolean {
    /**
     * Only exactly 0L gives true; negative values give false.
     */
    override fun invoke(p1: Long): Boolean {
        return p1 == 0L
    }
}
