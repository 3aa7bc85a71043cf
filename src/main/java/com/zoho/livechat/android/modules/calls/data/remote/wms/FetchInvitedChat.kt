/*
 * Turns a callback-based conversation fetch into a suspend call: the task runs on an executor, and
 * its callback loads the chat into the caller's shared reference before resuming the coroutine.
 */
package com.zoho.livechat.android.modules.calls.data.remote.wms

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import com.zoho.livechat.android.utils.GetConversationsUtil
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref

// Fetches the invited conversation and suspends until the chat has been read from local storage.
suspend fun CallsEventHandler.fetchInvitedChat(
    chat: Ref.ObjectRef<SalesIQChat?>,
    response: MediaResponse
) {
    return suspendCoroutine {
        val cmUtil = GetConversationsUtil(LiveChatUtil.getAVUID(), LiveChatUtil.getCVUID()) { _ ->
            chat.element = conversationsLocalDataSource.getChatFromConversationId(response.conversationId)
            // Resumes even when no chat was found, so chat.element can still be null afterwards;
            // if this callback never runs, the coroutine stays suspended.
            it.resume(Unit)
        }
        cmUtil.setConversationId(response.conversationId)
        LiveChatUtil.submitTaskToExecutorServiceSafely(cmUtil)
    }
}
