package com.zalmeza.android.fpjs_pro_internal

/** Opaque arithmetic of the dispatchers, the three-term form. */
object Mixing {
    object Mixer {
        /** Returns `value * factor + addend`, wrapping on Int overflow. */
        @JvmStatic
        fun mix(value: Int, factor: Int, addend: Int): Int = value * factor + addend
    }

    object IntMixer {
        /** Returns `value * factor + addend`, wrapping on Int overflow. */
        @JvmStatic
        fun mix(value: Int, factor: Int, addend: Int): Int = Mixer.mix(value, factor, addend)
    }
}
