package com.zalmeza.android.fpjs_pro

/**
 * Answer of the fingerprint endpoint: the id of this identification request and the visitor id
 * the server gave the device.
 */
class ZalmeZaProResponse(
    val requestId: String,
    val visitorId: String,
)
