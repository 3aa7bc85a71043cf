package com.zalmeza.android.fpjs_pro_internal

/**
 * Missing-value check for [CheckedResult]: an empty string counts as missing.
 */
object CheckedResultCheck : (String) -> Boolean {
    override fun invoke(value: String): Boolean = value.isEmpty()
}
