/*
 * Reports whether a String is empty while keeping currentState odd across calls. With an odd
 * currentState, invoke's step is even, and isEmptyStringProbe leaves previousState even on both
 * paths. The closing steps then make currentState odd again. An even currentState ends in
 * ArithmeticException inside isEmptyStringProbe. For an empty string, previousState is recomputed
 * from currentState, which the inner method has not changed yet. Example with currentState 1:
 * empty gives previousState 54 and currentState 121, and non-empty gives previousState 84 and
 * currentState 23.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object StringEmptyCheckC : (String) -> Boolean {
    @JvmField
    var previousState: Int = 0

    @JvmField
    var currentState: Int = 1

    fun isEmptyStringProbe(probe: String): Boolean {
        val current = currentState
        val step = (current and 0x53) + (current or 0x53)
        previousState = step % 128
        val parity = step % 2
        val length = probe.length
        if (parity != 0) { 91 / 0 }
        val isEmpty: Boolean
        if (length != 0) {
            currentState = (previousState + 117) % 128
            isEmpty = false
        } else {
            val nextCurrent = currentState
            previousState = ((nextCurrent xor 0x35) + ((nextCurrent and 0x35) shl 1)) % 128
            isEmpty = true
        }
        val previous = previousState
        val nextStep = (previous xor 0x65) + ((previous and 0x65) shl 1)
        currentState = nextStep % 128
        if (nextStep % 2 == 0) { 99 / 0 }
        return isEmpty
    }

    override fun invoke(probe: String): Boolean {
        val step = currentState + 25
        previousState = step % 128
        val parity = step % 2
        if (parity != 0) {
            isEmptyStringProbe(probe)
            throw NullPointerException()
        }
        val result = isEmptyStringProbe(probe)
        val previous = previousState
        val nextStep = ((previous or 0x43) shl 1) - (previous xor 0x43)
        currentState = nextStep % 128
        if (nextStep % 2 == 0) {
            throw NullPointerException()
        }
        return result
    }
}
