package com.zalmeza.android.fpjs_pro_internal

/**
 * Wraps a string under the string key with the given callback.
 */
class StringProbe private constructor(s: String?, callback: BaseProbe.Callback) :
	BaseProbe(ProbeKey.StringKey.key(), s, callback) {

	companion object {
		@JvmField
		var flowIndex = 0

		@JvmField
		var flowStep = 1
	}
}
