package com.zoho.livechat.android.constants

/**
 * Where the chat server is. The default is the library's service URL; a run or a test points it
 * elsewhere with the system property "mobilisten.service.url" or setServiceUrl.
 */
object UrlUtil {
    const val DEFAULT_SERVICE_URL = "https://salesiq.app.example/"

    private var serviceUrl: String? = null

    @JvmStatic
    fun getServiceUrl(): String {
        val url = serviceUrl ?: System.getProperty("mobilisten.service.url") ?: DEFAULT_SERVICE_URL
        return if (url.endsWith("/")) url else "$url/"
    }

    @JvmStatic
    fun setServiceUrl(url: String?) {
        serviceUrl = url
    }
}
