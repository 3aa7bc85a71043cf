package com.zalmeza.android.fpjs_pro_internal

/**
 * Two values reported together as one probe, which [PairMapBuilder] turns into a two-entry map;
 * [count] supplies a dispatcher noise argument.
 */
class PluginList(@JvmField val values: Pair<*, *>) : ValueProvider<Pair<*, *>>() {
    override fun get(): Pair<*, *> = values

    companion object {
        @JvmStatic
        fun count(): Int = com.zalmeza.android.fpjs_pro.NoiseSource.next()
    }
}
