/*
 * Reports whether a Number's Long value is zero, so 0.5 also counts, gated by two shared counters.
 * invoke sets previousState to currentState + 61. While currentState is odd, the step in
 * isLongFlag is therefore odd, the probe is compared with 0L, and next + 99 is even, giving true.
 * currentState stays odd afterwards.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object LongFlagCheck : (Number) -> Boolean {

    @JvmField
    var previousState: Int = 0

    @JvmField
    var currentState: Int = 1

    init {
        if ((1 + 109) % 2 != 0) {
            throw NullPointerException()
        }
    }

    fun isLongFlag(probe: Long): Boolean {
        val previous = previousState
        val step = ((previous or 0x2d) shl 1) - (previous xor 0x2d)
        var next = step % 128
        currentState = next
        val parity = step % 2
        var isFlag = false
        // From the initial state previousState is 62 and step is 107, so a zero probe gives next
        // 206, previousState 78 and true.
        if (if (parity == 0) probe == 1L else probe == 0L) {
            next += 99
            previousState = next % 128
            isFlag = next % 2 == 0
        }
        return isFlag
    }

    override fun invoke(probe: Number): Boolean {
        val current = currentState
        previousState = ((current xor 0x3d) + ((current and 0x3d) shl 1)) % 128
        val result = isLongFlag(probe.toLong())
        previousState = (currentState + 75) % 128
        return result
    }
}
