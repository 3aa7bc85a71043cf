/*
 * Reports the response's conversation to the remote data source as missed, passing false as the
 * third argument.
 */
package com.zoho.livechat.android.modules.calls.data.remote.wms

import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import com.zoho.livechat.android.utils.LiveChatUtil

internal suspend fun CallsEventHandler.missRejectedConversation(response: MediaResponse) {
    // Sends nothing if the screen name or the conversation id is null.
    conversationsRemoteDataSource.missConversation(LiveChatUtil.getScreenName() ?: return, response.conversationId ?: return, false)
}
