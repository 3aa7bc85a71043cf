/*
 * Pairs an optional list with the list probe key and a callback status through a private primary
 * constructor.
 */
package com.zalmeza.android.fpjs_pro_internal

class ListProbe private constructor(list: List<*>?, callback: BaseProbe.Callback) :
	BaseProbe(ProbeKey.ListKey.key(), list, callback) {

	companion object {
		@JvmField
		var flowIndex = 0

		@JvmField
		var flowStep = 1
	}

	constructor() : this(null, throw NullPointerException())
}
