package com.zalmeza.android.fpjs_pro_internal

/**
 * Shared state of the sampleRange default of [DeviceSignalCollector]. [sequence] must start odd,
 * because the caller throws when sequence + 105 is odd.
 */
object SampleRangeDefaults {
    @JvmField
    var sequence: Int = 1

    @JvmField
    var sequenceCheck: Int = 0

    /** The range value is not in the tree; an empty range stands for it. */
    @JvmField
    val range: IntRange = IntRange.EMPTY
}
