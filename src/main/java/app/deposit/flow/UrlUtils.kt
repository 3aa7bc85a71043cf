package app.deposit.flow

import app.network.ApiBaseUrls
import java.net.URL

object UrlUtils {
    /**
     * Returns `true` if [host] is one of the API hosts or a subdomain of one.
     */
    @JvmStatic
    fun isApiHost(host: String): Boolean {
        val normalized = host.lowercase()
        val apiHosts = listOfNotNull(
            extractHost(ApiBaseUrls.api()),
            extractHost(ApiBaseUrls.web()),
        )
        return apiHosts.any {
            // The dot prefix means "x.app.example" matches but "myapp.example" does not.
            normalized == it || normalized.endsWith(".$it")
        }
    }

    @JvmStatic
    fun extractHost(url: String): String? {
        // A malformed URL yields null instead of throwing; listOfNotNull then drops it.
        val result =
            runCatching {
                URL(url).host?.lowercase()
            }
        return result.getOrNull()
    }
}
