/*
 * Runs on its own thread and blocks it while the conversations repository joins the conversation
 * the operator started, sending the question and its time; a failed result is only logged. The
 * SalesIQCache flag stays set for exactly as long as the attempt lasts.
 */
package com.zoho.livechat.android.api

import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.SalesIQCache
import kotlinx.coroutines.runBlocking

/**
 * Joins the proactive chat an operator started, with the visitor's reply as its question.
 */
class JoinProActiveChat(
    private val question: String?,
    private val questionTime: String?,
    private val chatId: String,
    private val conversationId: String
) : Thread() {
    override fun run() {
        SalesIQCache.setJoinProactiveRequested(true)
        try {
            val result = runBlocking { ConversationsHelper.conversationsRepository.joinConversation(chatId, conversationId, question, questionTime) }
            if (result?.isSuccess != true) LiveChatUtil.log("Joining proactive chat $chatId failed: ${result?.error?.message}")
        } finally {
            SalesIQCache.setJoinProactiveRequested(false)
            // Clears the parked request only if it is still this one, so a newer request stored in
            // the meantime stays.
            if (LDChatConfig.getJoinProActive() === this) LDChatConfig.setJoinProActive(null)
        }
    }
}
