package com.zoho.livechat.android.modules.calls.data.remote.wms

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase
import kotlin.jvm.internal.Ref

suspend fun CallsEventHandler.syncInvitedChatMessages(
    chat: Ref.ObjectRef<SalesIQChat?>,
    response: MediaResponse
) {
    // Reads chat.element as filled by fetchInvitedChat; without it there is no chat to keep the
    // messages in.
    messagesRepository.syncMessages(
        chat.element?.convID,
        response.conversationId,
        chat.element?.chid ?: return,
        chat.element?.wmsChatId,
        null,
        null,
        null,
        false,
        SyncMessagesTranscriptUseCase.MessageSyncType.Bottom
    )
}
