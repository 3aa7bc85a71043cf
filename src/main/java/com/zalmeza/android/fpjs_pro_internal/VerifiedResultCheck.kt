package com.zalmeza.android.fpjs_pro_internal

/**
 * Missing-value check for [VerifiedResult]: an empty string counts as missing.
 */
object VerifiedResultCheck : (String) -> Boolean {
    override fun invoke(value: String): Boolean = value.isEmpty()
}
