package com.zalmeza.android.fpjs_pro

/**
 * Settings of a fingerprint client: the public API key and where its requests go. A named region
 * picks that region's endpoint; endpointUrl overrides it (a custom endpoint, or a server on this
 * machine in runs and tests).
 */
class Configuration @JvmOverloads constructor(
    val apiKey: String,
    val region: Region = Region.US,
    val endpointUrl: String = region.endpointUrl,
) {

    enum class Region(val endpointUrl: String) {
        EU("https://eu.fingerprint.app.example"),
        US("https://fingerprint.app.example"),
        AP("https://ap.fingerprint.app.example"),
    }
}
