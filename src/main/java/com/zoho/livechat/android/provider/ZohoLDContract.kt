package com.zoho.livechat.android.provider

import android.net.Uri

/**
 * The tables of the library's store, by the content URIs its code names them with.
 */
object ZohoLDContract {
    private const val AUTHORITY = "com.zoho.livechat.android.provider"

    object ChatConversation {
        @JvmField
        val contenturi: Uri = Uri.parse("content://$AUTHORITY/SIQ_CONVERSATION")
    }

    object PushNotification {
        @JvmField
        val contenturi: Uri = Uri.parse("content://$AUTHORITY/SIQ_PUSH_NOTIFICATION")
    }
}
