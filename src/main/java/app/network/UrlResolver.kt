package app.network

import java.io.Serializable

interface UrlResolver {
    /**
     * A non-blank baseUrl wins over url. The result is null only when both are blank.
     */
    fun resolveUrl(url: String, baseUrl: String?): String?
    
    /**
     * Resolves an image reference. Absolute URLs are returned as-is, inline SVG
     * markup is returned as UTF-8 bytes, and anything else is resolved against
     * the API base URL. Returns null for a blank path.
     */
    fun resolveImageUrl(path: String): Serializable?
    
    fun resolveIconUrl(path: String): String
    fun resolveCurrencyLogoUrl(path: String): String
    fun resolvePaymentMethodUrl(path: String): String
}
