package app.network

import java.io.Serializable

class ApiUrlResolver : UrlResolver {

    /**
     * Trailing slashes are trimmed before "/api" is removed; otherwise "/api/" would not match.
     * Paths are then joined to the host root.
     */
    private fun getBaseUrl(): String = ApiBaseUrls.images()
        .trimEnd('/')
        .removeSuffix("/api")

    override fun resolveUrl(url: String, baseUrl: String?): String? {
        // baseUrl takes precedence over url when it is not blank.
        val base = baseUrl?.trim().orEmpty()
        val trimmedUrl = url.trim()
        
        if (base.isEmpty() && trimmedUrl.isEmpty()) return null
        
        // If baseUrl is provided and absolute, return it as-is.
        if (base.isNotEmpty()) {
            if (base.startsWith("http://", ignoreCase = true) || base.startsWith("https://", ignoreCase = true)) {
                return base
            }
            // If baseUrl is not absolute, resolve it against the API base URL.
            val apiBase = getBaseUrl()
            return when {
                // A rooted path is appended directly. Otherwise one slash is inserted: "img/a.png"
                // becomes "<root>/img/a.png".
                base.startsWith("/") -> "$apiBase$base"
                else -> "$apiBase/${base.trimStart('/')}"
            }
        }
        
        // If baseUrl is empty but url is provided, check if url is absolute
        if (trimmedUrl.startsWith("http://", ignoreCase = true) || trimmedUrl.startsWith("https://", ignoreCase = true)) {
            return trimmedUrl
        }
        
        // Resolve url against the API base URL
        val apiBase = getBaseUrl()
        return when {
            trimmedUrl.startsWith("/") -> "$apiBase$trimmedUrl"
            else -> "$apiBase/${trimmedUrl.trimStart('/')}"
        }
    }

    /**
     * The return type is Serializable because the result is either a String or a ByteArray.
     */
    override fun resolveImageUrl(path: String): Serializable? {
        val p = path.trim()
        if (p.isEmpty()) return null
        if (p.startsWith("http://", ignoreCase = true) || p.startsWith("https://", ignoreCase = true)) return p
        // Inline SVG markup is returned as UTF-8 bytes.
        if (p.lowercase().startsWith("<svg") || p.lowercase().contains("<svg")) {
            return p.encodeToByteArray()
        }
        val base = getBaseUrl()
        return when {
            p.startsWith("/") -> "$base$p"
            else -> "$base/${p.trimStart('/')}"
        }
    }

    override fun resolveIconUrl(path: String): String {
        var p = path.trim()
        // A blank path stays blank instead of becoming a directory URL.
        if (p.isEmpty()) return p
        if (!p.startsWith("http://", ignoreCase = true) && !p.startsWith("https://", ignoreCase = true)) {
            val base = getBaseUrl()
            // A bare name goes under uploads/icons. A rooted path is joined to the host root as
            // given.
            p = if (p.startsWith("/")) "$base$p" else "$base/uploads/icons/$p"
        }
        return p
    }

    override fun resolveCurrencyLogoUrl(path: String): String {
        var p = path.trim()
        // There is no blank check: an empty path yields the currency_logos directory URL with a
        // trailing slash.
        if (!p.startsWith("http://", ignoreCase = true) && !p.startsWith("https://", ignoreCase = true)) {
            p = "${getBaseUrl()}/uploads/currency_logos/$p"
        }
        return p
    }

    override fun resolvePaymentMethodUrl(path: String): String {
        var p = path.trim()
        if (p.isEmpty()) return p
        if (!p.startsWith("http://", ignoreCase = true) && !p.startsWith("https://", ignoreCase = true)) {
            val base = getBaseUrl()
            // A bare name goes under the payment-method images folder. A rooted path is kept
            // relative to the host root.
            p = if (p.startsWith("/")) "$base$p" else "$base/assets/images/payment-method/$p"
        }
        return p
    }
}
