package com.zalmeza.android.fpjs_pro_internal

/**
 * CPU information source: reads the kernel's CPU description (the file named by
 * [ConfigHolder.TextFilePath], through [FileTextReader]) into a [CpuInfo].
 */
class CpuInfoCollector {
    companion object {
        // Control-flow counters stepped by the callers of dispatch.
        @JvmField
        var state = 0

        @JvmField
        var nextState = 1

        /**
         * Dispatcher of the CPU readers. The branch is the sum of the key pair [key] and [keyPair]
         * (see [Selector.select]); branch 2 reads the CPU description.
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun dispatch(noise: Int, key: Int, salt: Int, keyPair: Int, args: Array<Any?>, seed: Int, jitter: Int): Any =
            when ((key + keyPair).toShort().toInt()) {
                2 -> parse(FileTextReader.Instance())
                else -> throw IllegalArgumentException("no such branch")
            }

        /**
         * Splits the text into blocks at blank lines and each line into a key and a value at its
         * first ':'. Every block holding the key that opens the first block (the processor number)
         * describes one processor; the lines of the other blocks are common to all.
         */
        internal fun parse(text: String): CpuInfo {
            val blocks = text.lines()
                .fold(mutableListOf(mutableListOf<Pair<String, String>>())) { acc, line ->
                    val colon = line.indexOf(':')
                    when {
                        line.isBlank() -> if (acc.last().isNotEmpty()) acc.add(mutableListOf())
                        colon >= 0 -> acc.last().add(line.substring(0, colon).trim() to line.substring(colon + 1).trim())
                    }
                    acc
                }
                .filter { it.isNotEmpty() }
            val processorKey = blocks.firstOrNull()?.first()?.first ?: return CpuInfo.EMPTY
            val (perProcessor, common) = blocks.partition { block -> block.any { it.first == processorKey } }
            return CpuInfo(common.flatten(), perProcessor)
        }
    }
}
