package com.zalmeza.android.fpjs_pro_internal

class BooleanProbe private constructor(b1: Boolean?, callback: BaseProbe.Callback) :
	BaseProbe(ProbeKey.BooleanKey.key(), b1, callback) {

	companion object {
		fun fromResult(d: Result2<Boolean, out com.zalmeza.android.fpjs_pro_internal.Flag>): BooleanProbe {
			return when (d) {
				is Ok -> BooleanProbe(d.value, BaseProbe.Callback.Success)
				is Err -> {
					val callback = when (d.error) {
						com.zalmeza.android.fpjs_pro_internal.Flag.On -> BaseProbe.Callback.Denied
						com.zalmeza.android.fpjs_pro_internal.Flag.Off -> BaseProbe.Callback.Pending
					}
					BooleanProbe(null, callback)
				}
			}
		}
	}
}
