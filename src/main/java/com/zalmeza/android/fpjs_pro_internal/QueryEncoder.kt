package com.zalmeza.android.fpjs_pro_internal

import android.util.Base64

/**
 * Turns the binary payload into text for a query parameter: URL-safe Base64 without padding or
 * line breaks.
 */
object QueryEncoder {
    @JvmStatic
    fun encode(payload: ByteArray): String =
        Base64.encodeToString(payload, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
}
