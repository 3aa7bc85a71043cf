/*
 * Resolves string resources through a shared application context.
 */
package app.core.util

import android.content.Context

object ResourceText {
    @Volatile
    var appContext: Context? = null

    fun getString(
        fallback: String,
        formatArgs: Array<out Any?> = emptyArray(),
        resId: Int
    ): String {
        // Until appContext is assigned, the fallback is returned as is, without applying
        // formatArgs.
        val context = appContext ?: return fallback
        return runCatching {
            if (formatArgs.isEmpty()) {
                context.getString(resId)
            } else {
                context.getString(resId, *formatArgs)
            }
        }.getOrElse {
            fallback
        }
    }
}
