/*
 * Returns the absolute path of the context's cache directory, as a one-argument function whose
 * argument is ignored.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context

internal class CacheDirProvider(
    private val context: Context
) : Function1<Any, String> {
    override fun invoke(p1: Any): String = getCacheDirPath(p1)

    fun getCacheDirPath(input: Any): String {
        return context.cacheDir.absolutePath
    }
}
