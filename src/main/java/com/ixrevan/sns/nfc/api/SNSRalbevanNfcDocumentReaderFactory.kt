package com.ixrevan.sns.nfc.api

import android.util.Base64
import com.ixrevan.sns.nfc.WebSocketDocumentReader

/**
 * Builds the chip reader that works through the connector server at serverUrl. userId is the
 * connector's client id; with a password the handshake carries Basic credentials.
 */
object SNSRalbevanNfcDocumentReaderFactory {

    fun create(
        userId: String,
        userPass: String?,
        serverUrl: String,
        logger: (String, Throwable?) -> Unit
    ): SNSRalbevanNfcDocumentReader = WebSocketDocumentReader(
        serverUrl,
        userId,
        userPass?.let { "Basic " + Base64.encodeToString("$userId:$it".toByteArray(), Base64.NO_WRAP) },
        logger
    )
}
