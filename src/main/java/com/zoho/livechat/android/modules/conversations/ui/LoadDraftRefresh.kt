/*
 * Forwards chatId to ConversationsHelper.sendRefreshBroadCast and does nothing else.
 */
package com.zoho.livechat.android.modules.conversations.ui

internal suspend fun loadDraftRefresh(
    chatId: String,
) {
    ConversationsHelper.sendRefreshBroadCast(chatId)
}
