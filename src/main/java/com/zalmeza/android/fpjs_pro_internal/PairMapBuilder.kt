/*
 * Turns a Pair into a two-entry map whose keys are resolved from StateCode, stepping both its own
 * counters and ProbeFactory's. invoke sets currentState to previousState + 69, so previousState
 * must be even. buildPairMap then throws NullPointerException unless currentState is odd. With the
 * initial previousState 0, currentState becomes 69 and previousState ends at 98, so the next call
 * gets currentState 39.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object PairMapBuilder : (Pair<*, *>) -> Map<String, Any?> {
    @JvmField
    var previousState: Int = 0

    @JvmField
    var currentState: Int = 1

    fun buildPairMap(listener: Pair<*, *>): Map<String, Any?> {
        val current = currentState
        previousState = (((current or 0x61) shl 1) - (current xor 0x61)) % 128
        val pairedKey = StateCode.keyTouchFirst.source.resolve()
        // This also rewrites ProbeFactory's shared stateIndex and stateOffset, so calls here change
        // that class's later parity tests.
        val step = ProbeFactory.stateIndex + 73
        var next = step % 128
        ProbeFactory.stateOffset = next
        // The map is built only when ProbeFactory.stateIndex + 73 is odd.
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        next += 23
        ProbeFactory.stateIndex = next % 128
        val firstPair = pairedKey to listener.first
        val cuthKey = StateCode.keyTouchSecond.source.resolve()
        ProbeFactory.stateOffset = (ProbeFactory.stateIndex + 59) % 128
        val secondPair = cuthKey to listener.second
        // If both resolved keys are equal, mapOf keeps only the second pair, and the map has one
        // entry.
        val map = mapOf(firstPair, secondPair)
        val nextCurrent = currentState
        val nextStep = (nextCurrent and 0x31) + (nextCurrent or 0x31)
        previousState = nextStep % 128
        if (nextStep % 2 != 0) {
            throw NullPointerException()
        }
        return map
    }

    override fun invoke(listener: Pair<*, *>): Map<String, Any?> {
        val step = previousState + 69
        currentState = step % 128
        val parity = step % 2
        val result = buildPairMap(listener)
        if (parity == 0) { 46 / 0 }
        val current = currentState
        val nextStep = (current xor 0x1d) + ((current and 0x1d) shl 1)
        previousState = nextStep % 128
        if (nextStep % 2 != 0) {
            throw NullPointerException()
        }
        return result
    }
}
