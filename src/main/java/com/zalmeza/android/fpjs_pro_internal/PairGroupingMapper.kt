/*
 * Reshapes a CpuInfo into a map with three entries. One holds the general pairs from
 * CpuInfo.dispatch, one the pairs that occur as many times as there are processors, and one each
 * processor's remaining pairs. invoke delegates to group, and both update lastState and nextState
 * in the companion, which all instances share. LinkedHashMap keeps the groups in first-seen order,
 * and common pairs are removed from each processor by key rather than by whole pair.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.NoiseSource
import com.zalmeza.android.fpjs_pro.SeedProvider

internal class PairGroupingMapper : (CpuInfo) -> Any {

    /**
     * lastState and nextState are static, so repeated or concurrent calls from any instance change
     * the same two values.
     */
    override fun invoke(cpuInfo: CpuInfo): Any {
        nextState = (lastState + 7) % 128
        val result = group(cpuInfo)
        val step = lastState + 105
        nextState = step % 128
        if (step % 2 == 0) {
            val unused = 69 / 0
        }
        return result
    }

    // Splits the per-processor pairs into those shared by every processor and the remaining ones.
    @Suppress("UNCHECKED_CAST")
    fun group(cpu: CpuInfo): Any {
        val args = arrayOf<Any?>(cpu)
        val firstToken = NoiseSource.next()
        val secondToken = NoiseSource.next()
        val thirdToken = NoiseSource.next()
        // The dispatched result must be a list of pairs. When first components repeat, toMap below
        // keeps the last one.
        val general = CpuInfo.dispatch(
            -1330214618, 1330214620, secondToken, firstToken, args,
            NoiseSource.next(), thirdToken
        ) as List<Pair<Any?, Any?>>
        val processorCount = cpu.perProcessorInfo.size
        // Puts every processor's pairs into one list in processor order, so equal pairs from
        // different processors fall into one group.
        val allPairs = cpu.perProcessorInfo.flatten()
        val groups = LinkedHashMap<Pair<Any?, Any?>, MutableList<Pair<Any?, Any?>>>()
        val iterator = allPairs.iterator()
        while (iterator.hasNext()) {
            val state = lastState
            // This equals lastState + 1, because (a or b) * 2 - (a xor b) = a + b; lastState 0
            // gives 1.
            val step = ((state or 1) shl 1) - (state xor 1)
            nextState = step % 128
            if (step % 2 == 0) {
                groups[iterator.next() as Pair<Any?, Any?>]
                throw NullPointerException()
            }
            val pair = iterator.next() as Pair<Any?, Any?>
            var group = groups[pair]
            if (group == null) {
                group = ArrayList()
                groups[pair] = group
                val next = nextState
                // Adds 65 by the same identity, so nextState 1 gives 66.
                lastState = ((next and 0x41) + (next or 0x41)) % 128
            }
            group.add(pair)
        }
        val common = LinkedHashMap<Pair<Any?, Any?>, MutableList<Pair<Any?, Any?>>>()
        for (entry in groups.entries) {
            // Counts total occurrences, not distinct processors. With two processors, a pair seen
            // twice in one processor and absent from the other still counts as common.
            if (entry.value.size == processorCount) {
                val state = lastState
                val step = (((state or 0x39) shl 1) - (state xor 0x39)) % 128
                val next = ((step xor 0x57) + ((step and 0x57) shl 1)) % 128
                lastState = next
                val check = (next xor 0x27) + ((next and 0x27) shl 1)
                nextState = check % 128
                if (check % 2 == 0) {
                    common[entry.key] = entry.value
                    val unused = 82 / 0
                    continue
                }
                common[entry.key] = entry.value
            }
        }
        val commonPairs = ArrayList<Pair<Any?, Any?>>(common.size)
        val commonIterator = common.entries.iterator()
        nextState = (lastState + 23) % 128
        while (commonIterator.hasNext()) {
            nextState = (lastState + 41) % 128
            commonPairs.add(commonIterator.next().key)
        }
        // Every common first component must be a String, or the cast throws ClassCastException.
        val commonKeys = commonPairs.map { it.first as String }
        val commonKeySet: Set<Any?> = commonKeys.toSet()
        val remaining = cpu.perProcessorInfo.map { processor ->
            val kept = ArrayList<Pair<Any?, Any?>>()
            for (element in processor) {
                val pair = element as Pair<Any?, Any?>
                // Filtering by key also drops a processor's pair whose key is common with a
                // different value; ("k", 1) is dropped when ("k", 2) is common.
                if (!commonKeySet.contains(pair.first)) {
                    val state = lastState
                    nextState = (((state or 0x5d) shl 1) - (state xor 0x5d)) % 128
                    kept.add(pair)
                    lastState = (nextState + 69) % 128
                }
            }
            kept
        }
        val generalKey = FieldKey.General.key
        val generalMap = general.toMap()
        val generalEntry = Pair(generalKey, generalMap)
        val commonKey = FieldKey.Common.key
        // If two common pairs share a key, the later pair's value wins.
        val commonMap = commonPairs.toMap()
        val commonEntry = Pair(commonKey, commonMap)
        val perProcessorKey = FieldKey.PerProcessor.key
        val perProcessorMaps = ArrayList<Map<Any?, Any?>>(remaining.size)
        val remainingIterator = remaining.iterator()
        val state = lastState
        // Adds 57 to lastState by the identity (a and b) + (a or b) = a + b.
        nextState = ((state and 0x39) + (state or 0x39)) % 128
        while (remainingIterator.hasNext()) {
            perProcessorMaps.add(remainingIterator.next().toMap())
        }
        // Per-processor maps keep processor order and may be empty when every pair of a processor
        // is common.
        val result = mapOf(generalEntry, commonEntry, Pair(perProcessorKey, perProcessorMaps))
        // The result is returned only when the sum derived from SeedProvider does not exceed the
        // one derived from this instance's identity hash; otherwise NullPointerException is
        // thrown. All of this arithmetic wraps in 32 bits.
        val seed = SeedProvider.next()
        val seedInverse = seed.inv()
        val seedMaskA = (seedInverse and 0xb07d04a4.toInt()) or (0xb07d04a4.toInt() xor seedInverse)
        val seedMaskAInverse = seedMaskA.inv()
        val seedMaskB = (seedMaskAInverse and 0xb02c04a) or (0xb02c04a xor seedMaskAInverse)
        val seedMaskC = ((seed and 0xdf8afffb.toInt()) or (0xdf8afffb.toInt() xor seed)).inv()
        val product = -(-(((seedMaskB and seedMaskC) or (seedMaskB xor seedMaskC)) * -252))
        val left = (0xce170431.toInt() and product) + (product or 0xce170431.toInt()) - 215218964
        val right = -(-((seedMaskC or ((seedMaskA and 0x9b0ac4ea.toInt()) or (seedMaskA xor 0x9b0ac4ea.toInt())).inv()) * 252))
        val hash = System.identityHashCode(this)
        val hashInverse = hash.inv()
        val hashPartA = (0x23d573a8 or hashInverse).inv()
        val hashPartB = (0xad563260.toInt() or hash).inv()
        val hashPartsAB = (hashPartA and hashPartB) or (hashPartA xor hashPartB)
        val hashPartC = ((hashInverse xor 0x52a9cd9f) or (hashInverse and 0x52a9cd9f)).inv()
        val hashTerm = ((hashPartsAB and hashPartC) or (hashPartsAB xor hashPartC)) * 959 - 1051240084
        val hashPartD = ((hashInverse and 0xad563260.toInt()) or (0xad563260.toInt() xor hashInverse)).inv()
        val hashPartE = ((0x23d573a8 and hash) or (0x23d573a8 xor hash)).inv()
        val hashPartsDE = (hashPartD and hashPartE) or (hashPartD xor hashPartE)
        val hashPartF = (hash or 0x52a9cd9f).inv()
        if ((left xor right) + ((right and left) shl 1)
            > ((hashPartF and hashPartsDE) or (hashPartsDE xor hashPartF)) * 959
            + (((hashTerm or 0x25983a20) shl 1) - (hashTerm xor 0x25983a20))
        ) {
            throw NullPointerException()
        }
        return result
    }

    companion object {
        /**
         * Shared by every instance, and written by both invoke and group.
         */
        @JvmField
        var lastState = 0

        @JvmField
        var nextState = 1

        /**
         * Single instance, created when the companion is initialized.
         */
        @JvmField
        val instance = PairGroupingMapper()

        init {
            if (101 % 2 == 0) {
                throw NullPointerException()
            }
        }
    }
}
