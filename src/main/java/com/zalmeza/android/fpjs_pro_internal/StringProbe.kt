package com.zalmeza.android.fpjs_pro_internal

/**
 * Wraps a non-null string under the StringKey code with the given callback.
 */
class StringProbe(s: String, callback: BaseProbe.Callback) : BaseProbe(StateCode.StringKey.code(), s, callback) {
    companion object
}
