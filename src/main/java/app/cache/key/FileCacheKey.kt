/*
 * Builds File cache keys from the path, optionally suffixed with the last-modified time so edited
 * files get new keys.
 */
package app.cache.key

import coil.request.Options as CacheContext
import java.io.File

class FileCacheKey(
    private val useLastModified: Boolean,
) : CacheKeyer<File> {

    override fun key(data: File, cacheContext: CacheContext): String? {
        return if (useLastModified) {
            data.path + ":" + data.lastModified()
        } else {
            data.path
        }
    }
}
