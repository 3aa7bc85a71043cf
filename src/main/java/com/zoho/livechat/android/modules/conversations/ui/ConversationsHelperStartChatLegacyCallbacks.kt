/*
 * Uses the same delegation pattern for VisitorChat result callbacks: every invocation runs the
 * lambda and returns a fresh ConcurrentHashMap keyed by string.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.VisitorChat
import com.zoho.livechat.android.modules.common.ui.result.callbacks.ZohoSalesIQResultCallback
import java.util.concurrent.ConcurrentHashMap

internal object ConversationsHelperStartChatLegacyCallbacks :
    () -> ConcurrentHashMap<String, ZohoSalesIQResultCallback<VisitorChat>> by {
        ConcurrentHashMap()
    }
