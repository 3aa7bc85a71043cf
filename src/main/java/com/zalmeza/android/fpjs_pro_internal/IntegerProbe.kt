/*
 * Pairs an optional integer with the integer probe key and a callback status; the private
 * constructor keeps construction inside the class.
 */
package com.zalmeza.android.fpjs_pro_internal

class IntegerProbe private constructor(integer: Int?, callback: BaseProbe.Callback) :
	BaseProbe(ProbeKey.IntegerKey.key(), integer, callback) {

	companion object {
		@JvmField
		var flowIndex = 0

		@JvmField
		var flowStep = 1

		init {
			if (113 % 2 == 0) {
				throw NullPointerException()
			}
		}
	}
}
