package com.zalmeza.android.fpjs_pro_internal

import android.app.ActivityManager
import android.os.StatFs

/** Memory and storage information read from an [ActivityManager] and a [StatFs]. */
class MemoryInfoProviderImpl(
    @JvmField val activityManager: ActivityManager?,
    @JvmField val statFs: StatFs?,
) : MemoryInfoProvider {

    companion object {
        /** Lock shared by the memory readers. */
        @JvmField
        val holder = Any()

        /**
         * Dispatcher of the memory readers. The branch is the sum of the key pair [key] and
         * [keyPair] (see [Selector.select]); branch 1 returns the [StatFs] of the provider in
         * args[0].
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun dispatch(noise: Int, jitter: Int, key: Int, salt: Int, args: Array<Any?>, seed: Int, keyPair: Int): Any? =
            when ((key + keyPair).toShort().toInt()) {
                1 -> (args[0] as MemoryInfoProviderImpl).statFs
                else -> throw IllegalArgumentException("no such branch")
            }
    }
}
