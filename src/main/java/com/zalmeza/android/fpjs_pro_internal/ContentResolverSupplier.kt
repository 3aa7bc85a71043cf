/*
 * Returns the ContentResolver of the held Context as a no-argument function. invoke updates the
 * shared flowState and flowSeed around a call to getContentResolver. That method draws two
 * NoiseSource values, discards them, and reads context.contentResolver.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.NoiseSource
import android.content.ContentResolver
import android.content.Context
import kotlin.jvm.internal.Lambda

/**
 * Supplies the [ContentResolver] of the given [Context].
 */
internal class ContentResolverSupplier(val context: Context) : Lambda<ContentResolver>(0), Function0<ContentResolver> {
    companion object {
        private var flowState = 0
        private var flowSeed = 1
    }

    fun getContentResolver(): ContentResolver {
        NoiseSource.next()
        NoiseSource.next()

        val contentResolver = context.contentResolver

        val i = flowSeed
        // Only invoke writes flowSeed, so calling getContentResolver directly changes flowState
        // alone.
        flowState = ((i and 43) + (i or 43)) % 128

        return contentResolver
    }

    override fun invoke(): ContentResolver {
        val seed = flowSeed
        flowState = ((seed xor 7) + ((seed and 7) shl 1)) % 128
        val invoke = getContentResolver()
        val i = flowState
        val next = (i and 23) + (i or 23)
        flowSeed = next % 128
        if (next % 2 == 0) {
            val failure = 56 / 0
        }
        return invoke
    }
}
