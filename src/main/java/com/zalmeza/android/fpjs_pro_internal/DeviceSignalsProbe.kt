/*
 * Builds a BaseProbe named by StateCode.ProbeName from a list of LabeledSignal values, always with
 * the Success callback. The constructor is private, so instances come from fromPairs. It maps each
 * signal, in list order, to a two-entry map from the label key to its label and from the value key
 * to its seedValue. The companion's initializer advances the shared Counters.count twice when the
 * class loads.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Process

/**
 * Probe holding one map per [LabeledSignal], keyed by its label and its value.
 */
internal class DeviceSignalsProbe private constructor(pairs: List<Map<String, Any?>>) :
    BaseProbe(StateCode.ProbeName.entry.text(), pairs, BaseProbe.Callback.Success) {
    companion object {
        private var flowState = 0
        private var flowSeed = 1

        init {
            // Shared call counter; every 6324615th step touches the process CPU time.
            val first = Counters.count
            Counters.count = first + 1
            // A count of 0 matches, so if this class touches the counter first, the first step
            // reads the CPU time and the second does not.
            if (first % 6324615 == 0) {
                Process.getElapsedCpuTime()
            }
            val second = Counters.count
            Counters.count = second + 1
            if (second % 6324615 == 0) {
                Process.getElapsedCpuTime()
            }
        }

        fun fromPairs(list: List<LabeledSignal>): DeviceSignalsProbe {
            val seed = flowSeed
            flowState = (((seed or 0xb) shl 1) - (seed xor 0xb)) % 128
            // Duplicate labels stay as separate maps, and an empty list gives a probe with no
            // maps.
            val value = list.map {
                val state = flowState
                flowSeed = ((state xor 0xb) + ((state and 0xb) shl 1)) % 128
                val labelPair = Pair(StateCode.LabelKey.entry.text(), it.label)
                val valueKey = StateCode.ValueKey.entry.text()
                if ((105 + LabeledSignal.unitValue) % 2 != 0) {
                    throw NullPointerException()
                }
                mapOf(labelPair, Pair(valueKey, it.seedValue))
            }
            return DeviceSignalsProbe(value)
        }
    }
}
