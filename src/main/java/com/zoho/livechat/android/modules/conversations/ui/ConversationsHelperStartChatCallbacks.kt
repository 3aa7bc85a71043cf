/*
 * This object implements a function type by delegating to a lambda, so each invocation builds a
 * new concurrent map from string keys to conversation result callbacks.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.common.ui.result.callbacks.ZohoSalesIQResultCallback
import com.zoho.livechat.android.modules.conversations.models.SalesIQConversation
import java.util.concurrent.ConcurrentHashMap

internal object ConversationsHelperStartChatCallbacks :
    () -> ConcurrentHashMap<String, ZohoSalesIQResultCallback<SalesIQConversation>> by {
        ConcurrentHashMap()
    }
