/*
 * Holds CPU details as shared key/value pairs plus one pair list per processor, with value
 * equality over both lists.
 */
package com.zalmeza.android.fpjs_pro_internal

class CpuInfo(
    val commonInfo: List<Pair<String, String>>,
    val perProcessorInfo: List<List<Pair<String, String>>>
) {

    override fun equals(other: Any?): Boolean {
        // The lists compare element by element, so the order of the pairs affects equality.
        return if (this === other) {
            true
        } else if (other !is CpuInfo) {
            false
        } else if (commonInfo != other.commonInfo) {
            false
        } else perProcessorInfo == other.perProcessorInfo
    }

    /**
     * Uses both lists with multiplier 31, so objects that are equal under equals hash the same.
     */
    override fun hashCode(): Int = commonInfo.hashCode() * 31 + perProcessorInfo.hashCode()

    override fun toString(): String =
        "CpuInfo(commonInfo=" + commonInfo + ", perProcessorInfo=" + perProcessorInfo + ")"

    companion object {

        /**
         * Shared instance with no common or per-processor entries.
         */
        internal val EMPTY = CpuInfo(emptyList(), emptyList())

        /**
         * Opaque accessor: the branch is [keyA] + [keyB]; the other ints are noise. Branch 2
         * returns the common pairs of the CpuInfo in args[0].
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun dispatch(
            keyA: Int,
            keyB: Int,
            noiseA: Int,
            noiseB: Int,
            args: Array<Any?>,
            noiseC: Int,
            noiseD: Int,
        ): Any? = when (keyA + keyB) {
            2 -> (args[0] as CpuInfo).commonInfo
            else -> throw IllegalArgumentException("no CpuInfo branch ${keyA + keyB}")
        }
    }

}
