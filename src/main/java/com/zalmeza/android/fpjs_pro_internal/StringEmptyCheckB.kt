/*
 * Reports whether a String is empty while stepping two counters. invoke sets previousState from
 * currentState, and isEmptyStringChecked then throws NullPointerException unless currentState is
 * odd. From an odd currentState both outcomes leave it odd, which makes invoke's closing step
 * currentState + 9 even. Example from the initial state: previousState is 116, an empty string
 * gives currentState 77 and previousState 86, and a non-empty one gives currentState 123 and
 * previousState 4.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object StringEmptyCheckB : (String) -> Boolean {
    @JvmField
    var previousState: Int = 0

    @JvmField
    var currentState: Int = 1

    init {
        if ((1 + 99) % 2 != 0) {
            throw NullPointerException()
        }
    }

    fun isEmptyStringChecked(probe: String): Boolean {
        val current = currentState
        var isEmpty = true
        val step = ((current or 0x73) shl 1) - (current xor 0x73)
        previousState = step % 128
        if (step % 2 != 0) {
            probe.length
            throw NullPointerException()
        }
        if (probe.length == 0) {
            val previous = previousState
            currentState = ((previous xor 0x59) + ((previous and 0x59) shl 1)) % 128
        } else {
            currentState = (previousState + 7) % 128
            isEmpty = false
        }
        return isEmpty
    }

    override fun invoke(probe: String): Boolean {
        val current = currentState
        val step = (current xor 5) + ((current and 5) shl 1)
        previousState = step % 128
        val parity = step % 2
        val result = isEmptyStringChecked(probe)
        if (parity != 0) { 71 / 0 }
        val nextStep = currentState + 9
        previousState = nextStep % 128
        if (nextStep % 2 != 0) {
            throw NullPointerException()
        }
        return result
    }
}
