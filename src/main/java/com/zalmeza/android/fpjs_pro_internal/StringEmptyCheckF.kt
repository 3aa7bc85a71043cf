/*
 * Reports whether a String is empty; it needs currentState to be odd, which every successful call
 * keeps. An even currentState makes previousState odd on either path, so the closing previousState
 * + 79 is even and ArithmeticException is thrown. Example with currentState 1: empty gives
 * previousState 124, currentState 75 and true; non-empty gives currentState 45 and false. invoke
 * then sets previousState to currentState + 119.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object StringEmptyCheckF : (String) -> Boolean {
    @JvmField
    var previousState: Int = 0

    @JvmField
    var currentState: Int = 1

    fun isEmptyStringGuard(probe: String): Boolean {
        val current = currentState
        previousState = ((current and 0x5d) + (current or 0x5d)) % 128
        var isEmpty: Boolean
        if (probe.length == 0) {
            val nextCurrent = currentState
            isEmpty = true
            val step = (nextCurrent xor 0x7b) + ((nextCurrent and 0x7b) shl 1)
            previousState = step % 128
            if (step % 2 != 0) {
                isEmpty = false
            }
        } else {
            val previous = previousState
            currentState = ((previous and 0x6b) + (previous or 0x6b)) % 128
            isEmpty = false
        }
        val previous = previousState
        val step = (previous and 0x4f) + (previous or 0x4f)
        currentState = step % 128
        if (step % 2 == 0) { 50 / 0 }
        return isEmpty
    }

    override fun invoke(probe: String): Boolean {
        previousState = (currentState + 51) % 128
        val result = isEmptyStringGuard(probe)
        val current = currentState
        previousState = (((current or 0x77) shl 1) - (current xor 0x77)) % 128
        return result
    }
}
