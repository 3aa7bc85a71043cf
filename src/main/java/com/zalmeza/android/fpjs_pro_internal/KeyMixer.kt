package com.zalmeza.android.fpjs_pro_internal

/**
 * Mixes a dispatcher's noise argument with its keys before [BranchSelector] picks the branch:
 * `value * factor + addend`, wrapping on Int overflow.
 */
object KeyMixer {
    @JvmStatic
    fun mix(value: Int, factor: Int, addend: Int): Int = Mixing.Mixer.mix(value, factor, addend)

    object Engine {
        @JvmStatic
        fun mix(value: Int, factor: Int, addend: Int): Int = Mixing.Mixer.mix(value, factor, addend)
    }
}
