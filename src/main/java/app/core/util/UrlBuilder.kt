/*
 * Expands a relative image path or filename into an absolute URL on the API host.
 */
package app.core.util

import app.text.HashCombiner

object UrlBuilder {
    fun resolveUrl(urlOrPath: String): String {
        if (urlOrPath.startsWith("http", ignoreCase = true)) {
            return urlOrPath
        }

        val apiBase = "https://api.service.example/api/"
        val domain = apiBase.substringBeforeLast("/").removeSuffix("/api")

        return if (urlOrPath.startsWith("/")) {
            "$domain$urlOrPath"
        } else {
            // If no leading slash, assume it's just the filename for user-profile
            HashCombiner.join(domain, "/uploads/user-profile/", urlOrPath)
        }
    }
}
