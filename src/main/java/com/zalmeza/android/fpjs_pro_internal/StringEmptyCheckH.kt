/*
 * Reports whether a String is empty while keeping previousState even. An odd previousState makes
 * the inner step even and throws NullPointerException. invoke sets currentState from
 * previousState, and only an empty string changes previousState, adding 136, which is 8 modulo 128
 * and keeps its parity. Example with previousState 0: empty gives previousState 8 and currentState
 * 119, and non-empty leaves previousState 0 with currentState 111.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object StringEmptyCheckH : (String) -> Boolean {
    @JvmField
    var previousState: Int = 0

    @JvmField
    var currentState: Int = 1

    fun isEmptyStringVerified(probe: String): Boolean {
        val previous = previousState
        val step = (previous xor 0x1f) + ((previous and 0x1f) shl 1)
        currentState = step % 128
        if (step % 2 == 0) {
            probe.length
            throw NullPointerException()
        }
        val isEmpty: Boolean
        if (probe.length == 0) {
            previousState = (currentState + 105) % 128
            isEmpty = true
        } else {
            isEmpty = false
        }
        val nextPrevious = previousState
        currentState = (((nextPrevious or 0xf) shl 1) - (nextPrevious xor 0xf)) % 128
        return isEmpty
    }

    override fun invoke(probe: String): Boolean {
        currentState = (previousState + 47) % 128
        val result = isEmptyStringVerified(probe)
        val step = previousState + 111
        currentState = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return result
    }
}
