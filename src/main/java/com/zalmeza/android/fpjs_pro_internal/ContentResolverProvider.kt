/*
 * Exposes the context's ContentResolver as a one-argument function; the argument is never read, so
 * any value works.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.ContentResolver
import android.content.Context

internal class ContentResolverProvider(
    private val context: Context
) : Function1<Any, ContentResolver> {
    override fun invoke(p1: Any): ContentResolver = getContentResolver(p1)

    fun getContentResolver(input: Any): ContentResolver {
        return context.contentResolver
    }
}
