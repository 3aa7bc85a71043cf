/*
 * Builds Uri cache keys from the URI string; android.resource URIs also carry the current
 * night-mode bits, so day and night variants cache separately.
 */
package app.cache.key

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options as CacheContext

class UriCacheKey : CacheKeyer<Uri> {

    override fun key(data: Uri, cacheContext: CacheContext): String {
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            val data = data.toString()
            val configuration = cacheContext.context.resources.configuration
            // The extra capacity covers the dash and the masked mode value, which is at most two
            // digits.
            buildString(
                capacity = data.length + 15,
            ) {
                append(data)
                append('-')
                append(configuration.uiMode and 0x30) // Night mode.
            }
        } else {
            data.toString()
        }
    }
}
