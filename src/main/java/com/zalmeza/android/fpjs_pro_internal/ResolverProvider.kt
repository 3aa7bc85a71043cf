/*
 * Supplies the Context's ContentResolver as a no-argument function. invoke and getContentResolver
 * each step the shared flowState and flowSeed, reduced modulo 128, around the read of
 * context.contentResolver. The resolver is returned as read.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.ContentResolver
import android.content.Context
import kotlin.jvm.internal.Lambda

/**
 * Class providing access to [ContentResolver] instance.
 */
internal class ResolverProvider(val context: Context) : Lambda<ContentResolver>(0), Function0<ContentResolver> {
    companion object {
        private var flowState = 0
        private var flowSeed = 1
    }

    fun getContentResolver(): ContentResolver {
        val state = flowState
        flowSeed = ((state xor 123) + ((state and 123) shl 1)) % 128
        val contentResolver = context.contentResolver
        val i = flowSeed + 15
        flowState = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
        return contentResolver
    }

    override fun invoke(): ContentResolver {
        // invoke sets flowSeed before the call and flowState after it, so the values left behind
        // combine both methods' updates.
        flowSeed = (flowState + 105) % 128
        val instance = getContentResolver()
        flowState = (flowSeed + 13) % 128
        return instance
    }
}
