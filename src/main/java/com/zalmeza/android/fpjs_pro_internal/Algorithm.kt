package com.zalmeza.android.fpjs_pro_internal

/**
 * An algorithm the library can apply; [EqualityPredicate] tests a peer against the one its
 * dispatcher yields.
 */
class Algorithm private constructor() {
    companion object {
        /** The algorithm of branch 1. */
        @JvmField
        val instance = Algorithm()

        /**
         * Dispatcher of the algorithms. The branch is the sum of the key pair [key] and
         * [keyPair] (see [Selector.select]); branch 1 yields [instance].
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun dispatch(key: Int, keyPair: Int, noise: Int, jitter: Int, args: Array<Any?>, salt: Int, seed: Int): Any =
            when ((key + keyPair).toShort().toInt()) {
                1 -> instance
                else -> throw IllegalArgumentException("no such branch")
            }
    }
}
