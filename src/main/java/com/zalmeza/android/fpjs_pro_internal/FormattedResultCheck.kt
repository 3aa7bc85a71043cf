package com.zalmeza.android.fpjs_pro_internal

/**
 * Missing-value check for [FormattedResult]: an empty string counts as missing.
 */
object FormattedResultCheck : (String) -> Boolean {
    override fun invoke(value: String): Boolean = value.isEmpty()
}
