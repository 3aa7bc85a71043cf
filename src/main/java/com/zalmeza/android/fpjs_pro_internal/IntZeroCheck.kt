/*
 * Tests whether a Number truncates to the Int zero, so 0.7 also counts as zero, while stepping two
 * shared counters that decide whether the call succeeds. invoke converts the probe and delegates
 * to isZeroInt. Both require previousState to be even and leave it even again, and an odd value
 * ends in NullPointerException.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object IntZeroCheck : (Number) -> Boolean {
    @JvmField
    var previousState: Int = 0

    @JvmField
    var currentState: Int = 1

    /**
     * Each sum written as (a xor b) + ((a and b) shl 1) equals a + b. Example: previousState 0 and
     * probe 0 give step 21, nextPrevious 72, currentState 115 and previousState (115 + 117) % 128
     * = 104.
     */
    fun isZeroInt(probe: Int): Boolean {
        val previous = previousState
        val step = previous + 21
        val next = step % 128
        currentState = next
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        var isZero = true
        if (probe == 0) {
            val nextPrevious = ((next xor 0x33) + ((next and 0x33) shl 1)) % 128
            previousState = nextPrevious
            currentState = (((nextPrevious or 0x2b) shl 1) - (nextPrevious xor 0x2b)) % 128
        } else {
            currentState = ((previous xor 0x7b) + ((previous and 0x7b) shl 1)) % 128
            isZero = false
        }
        previousState = (currentState + 117) % 128
        return isZero
    }

    override fun invoke(probe: Number): Boolean {
        val previous = previousState
        val step = (previous and 0x35) + (previous or 0x35)
        currentState = step % 128
        val parity = step % 2
        val intValue = probe.toInt()
        if (parity == 0) {
            isZeroInt(intValue)
            throw NullPointerException()
        }
        val result = isZeroInt(intValue)
        previousState = (currentState + 71) % 128
        return result
    }
}
