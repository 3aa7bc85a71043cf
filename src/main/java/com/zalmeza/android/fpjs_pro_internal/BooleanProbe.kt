/*
 * Builds a BooleanProbe under the boolean key from a Result2. An Ok result supplies its value with
 * Success status. An Err result supplies no value, and its flag picks the status: On gives Denied,
 * Off gives Pending.
 */
package com.zalmeza.android.fpjs_pro_internal

class BooleanProbe private constructor(b1: Boolean?, callback: BaseProbe.Callback) :
	BaseProbe(ProbeKey.BooleanKey.key(), b1, callback) {

	companion object {
		fun fromResult(d: Result2<Boolean, out DeviceProbe2.Flag>): BooleanProbe {
			return when (d) {
				is Ok -> BooleanProbe(d.value, BaseProbe.Callback.Success)
				is Err -> {
					val callback = when (d.error) {
						DeviceProbe2.Flag.On -> BaseProbe.Callback.Denied
						DeviceProbe2.Flag.Off -> BaseProbe.Callback.Pending
					}
					BooleanProbe(null, callback)
				}
			}
		}
	}
}
