package com.zalmeza.android.fpjs_pro_internal

/**
 * Picks the endpoint index for [key] within [range]: the same key always gets the same index, so
 * one client keeps talking to one endpoint. An empty range gives its first value.
 */
class EndpointIndexTask(
    private val key: String,
    private val range: IntRange,
) : () -> Int {

    override fun invoke(): Int {
        val count = range.last - range.first + 1
        if (count <= 0) return range.first
        return range.first + Math.floorMod(key.hashCode(), count)
    }

    companion object {
        @JvmField
        val marker = Any()
    }
}
