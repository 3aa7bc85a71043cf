/*
 * Reports whether a String is empty through invoke, stepping two counters that must keep set
 * parities. While previousState is even at entry, invoke makes currentState odd and isEmptyString
 * makes previousState even. An empty string's step is then odd and yields true, and previousState
 * leaves even. An odd previousState throws NullPointerException at the end of invoke. The init
 * check never throws, since 1 + 27 is even.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object StringEmptyCheckA : (String) -> Boolean {
    @JvmField
    var previousState: Int = 0

    @JvmField
    var currentState: Int = 1

    init {
        if (((1 and 0x1b) + (1 or 0x1b)) % 2 != 0) {
            throw NullPointerException()
        }
    }

    fun isEmptyString(probe: String): Boolean {
        val current = currentState
        previousState = ((current xor 0x13) + ((current and 0x13) shl 1)) % 128
        val length = probe.length
        var isEmpty = false
        if (length == 0) {
            val step = previousState + 81
            currentState = step % 128
            if (step % 2 != 0) {
                isEmpty = true
            }
        } else {
            currentState = (previousState + 55) % 128
        }
        val previous = previousState
        currentState = ((previous xor 3) + ((previous and 3) shl 1)) % 128
        return isEmpty
    }

    override fun invoke(probe: String): Boolean {
        val previous = previousState
        currentState = (((previous or 0x65) shl 1) - (previous xor 0x65)) % 128
        val result = isEmptyString(probe)
        val step = previousState + 5
        currentState = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return result
    }
}
