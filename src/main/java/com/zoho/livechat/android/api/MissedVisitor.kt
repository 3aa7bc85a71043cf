package com.zoho.livechat.android.api

import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.launch

/**
 * Marks the visitor's waiting conversation missed on the chat server (no operator took it, or the
 * visitor gave up waiting).
 */
class MissedVisitor(private val conversationId: String?, private val isCancelled: Boolean) {
    fun request() {
        val id = conversationId ?: return
        MobilistenCoroutine.applicationScope.launch {
            val result = ConversationsHelper.conversationsRepository.missConversation(id, isCancelled)
            if (result?.isSuccess != true) LiveChatUtil.log("Missing conversation $id failed: ${result?.error?.message}")
        }
    }
}
