package com.zalmeza.android.fpjs_pro_internal

/**
 * What an [EndpointRequest] is built from: the url template (formatted with the endpoint index and
 * the key), the key, the range the endpoint index is picked from, and the payload put into the
 * query.
 */
class EndpointConfig(
    @JvmField val urlTemplate: String,
    @JvmField val key: String,
    @JvmField val range: IntRange,
    @JvmField val payload: ByteArray,
) {
    companion object {
        // Counters that EndpointRequest mixes into its control flow.
        @JvmField
        var flowIndex = 0

        @JvmField
        var flowCounter = 1
    }
}
