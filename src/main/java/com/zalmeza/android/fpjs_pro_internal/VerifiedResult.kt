package com.zalmeza.android.fpjs_pro_internal

/**
 * String value that [ProbeFactory] turns into a probe.
 */
class VerifiedResult(@JvmField val value: String) : ValueProvider<String>() {
    override fun get(): String = value
}
