package com.zalmeza.android.fpjs_pro_internal

/** Dispatchers of the location task listeners. */
object Lambdas {
    object LocationRequestLambda2 {
        /**
         * The branch is the sum of the key pair [key] and [keyPair] (see [Selector.select]).
         * Branch 1 ([LambdaSuccessCallback]) passes args[1] to the function in args[0]; branch 0
         * ([LambdaFailureCallback]) reports no location to the callback in args[0].
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
        fun dispatch(noise: Int, jitter: Int, key: Int, salt: Int, args: Array<Any?>, keyPair: Int, seed: Int): Any? =
            when ((key + keyPair).toShort().toInt()) {
                1 -> (args[0] as (Any?) -> Any?).invoke(args[1])
                0 -> (args[0] as LocationCallback<*>).onLocation(null)
                else -> throw IllegalArgumentException("no such branch")
            }
    }
}
