/*
 * Completes the start-chat callbacks stored under one key in ConversationsHelper's two maps. The
 * entry in startChatCallbacks receives a mapped conversation, and the entry in
 * startChatLegacyCallbacks receives a VisitorChat. Each entry is removed after it fires, so a
 * later call with the same key finds nothing.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.VisitorChat
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.result.callbacks.ZohoSalesIQResultCallback
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.livechat.android.utils.LiveChatUtil

/**
 * Returns the result of removing the legacy entry, or null when nothing is stored under key or the
 * stored value fails the cast.
 */
internal suspend fun invokeStartChatCallback(
    key: String,
    chat: SalesIQChat?,
    salesIQResult: SalesIQResult<Any>,
): ZohoSalesIQResultCallback<VisitorChat>? {
    (ConversationsHelper.startChatCallbacks.get(key) as? ZohoSalesIQResultCallback<Any>)?.let {
        it.onComplete(
            if (chat != null) {
                SalesIQResult.success(data = ConversationsHelper.mapToSalesIQConversation(chat))
            } else {
                // A failure reuses salesIQResult's error and falls back to UnknownError when that
                // error is null.
                SalesIQResult.failure(
                    error = salesIQResult.error
                        ?: SalesIQError.UnknownError
                )
            }
        )
        // Removal runs only when a callback was found and only after onComplete returns.
        ConversationsHelper.startChatCallbacks.remove(key)
    }
    return (ConversationsHelper.startChatLegacyCallbacks.get(key) as? ZohoSalesIQResultCallback<VisitorChat>)?.let {
        it.onComplete(
            if (chat != null) {
                // The legacy path converts chat with LiveChatUtil.getVisitorChatObject instead of
                // mapToSalesIQConversation.
                SalesIQResult.success(data = (LiveChatUtil.getVisitorChatObject(chat)))
            } else {
                SalesIQResult.failure(
                    error = salesIQResult.error
                        ?: SalesIQError.UnknownError
                )
            }
        )
        ConversationsHelper.startChatLegacyCallbacks.remove(key)
    }
}
