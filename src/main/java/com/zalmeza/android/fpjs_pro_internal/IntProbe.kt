/*
 * Builds an IntProbe from a Result2: an Ok value is unwrapped through ResultUtils and wrapped with
 * the Success callback, while an Err gives a probe with a null value and the Pending callback.
 * Along the way it steps the companion counters and the ResultUtils counters modulo 128, and the
 * parity of each sum decides whether the call continues.
 */
package com.zalmeza.android.fpjs_pro_internal

class IntProbe(integer: Int?, callback: BaseProbe.Callback) : BaseProbe(StateCode.IntKey.code(), integer, callback) {
    companion object {
        var lastState: Int = 0
        var nextState: Int = 1

        internal fun fromResult(d: Result2<ResultStatus, Throwable>): IntProbe {
            val start = lastState
            // This expression equals start + 13, because the xor of two ints plus twice their and
            // is their sum. From lastState = 0 it gives i = 13, which is odd, so the branch below
            // is skipped.
            val i = (start xor 13) + ((start and 13) shl 1)
            nextState = i % 128
            if (i % 2 == 0) {
                throw NullPointerException()
            }
            when (d) {
                is Ok -> {
                    val status = d.value
                    val counter = ResultUtils.decodeCounter
                    // This sum likewise equals counter + 5, so counter = 0 gives 5.
                    val i1 = (counter and 5) + (counter or 5)
                    ResultUtils.decodeState = i1 % 128
                    if (i1 % 2 == 0) {
                        ResultUtils.unwrap(status)
                        throw NullPointerException()
                    }
                    val unwrapped = ResultUtils.unwrap(status)
                    val i2 = ResultUtils.decodeState + 113
                    ResultUtils.decodeCounter = i2 % 128
                    if (i2 % 2 != 0) {
                        throw NullPointerException()
                    }
                    val probe = IntProbe(unwrapped, BaseProbe.Callback.Success)
                    val current = lastState
                    // Here too (current and 0x17) + (current or 0x17) is current + 23, reduced
                    // modulo 128.
                    nextState = ((current and 0x17) + (current or 0x17)) % 128
                    return probe
                }
                is Err -> {
                    val probe = IntProbe(null, BaseProbe.Callback.Pending)
                    val i1 = nextState + 79
                    lastState = i1 % 128
                    if (i1 % 2 != 0) {
                        val unused = 16 / 0
                    }
                    return probe
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
