package com.zoho.livechat.android.modules.messages.ui

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.messages.data.local.MessagesLocalDataSource
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import org.json.JSONObject

/**
 * Building and storing the chat window's own messages.
 */
object MessagesUtil {

    @Volatile
    private var screenShotRequestedChatId: String? = null

    /**
     * A message the visitor writes in chat, stamped time (also its id); null without a chat.
     */
    @JvmStatic
    @JvmOverloads
    fun getNewMessageInstance(
        chat: SalesIQChat?,
        content: String?,
        time: Long,
        sender: String?,
        displayName: String?,
        respondedMessageId: String? = null,
        type: Message.Type = Message.Type.Text,
        status: Message.Status = Message.Status.Sending,
        stringResourceId: Int? = null
    ): Message? {
        chat ?: return null
        val respondedMessage = respondedMessageId?.takeIf { it.isNotEmpty() }?.let { id ->
            MessagesLocalDataSource.getInstance().getMessage(chat.chid, id)?.let { Message.RespondedMessage(it.messageType, it.content, it.id) }
        }
        return Message(
            chat.convID, chat.visitorid, chat.chid, type, status, time.toString(), time.toString(), content, sender, displayName, time,
            respondedMessage = respondedMessage, clientTime = time, stringResourceId = stringResourceId
        )
    }

    /** The latest message of the list shown that is the visitor's or an operator's, not a card. */
    @JvmStatic
    fun getLastNormalMessage(adapter: MessagesAdapter?): Message? = adapter?.getLastNonArticleMessage()

    @JvmStatic
    fun getMessageObject(json: JSONObject?): Message = DataModule.getGson().fromJson(json.toString(), Message::class.java)

    /** Stores message in its chat, replacing the one of the same id. */
    @JvmStatic
    fun insertNewMessage(message: Message) {
        MessagesLocalDataSource.getInstance().upsert(message)
    }

    @JvmStatic
    fun setScreenShotRequestedChatId(chatId: String?) {
        screenShotRequestedChatId = chatId
    }

    @JvmStatic
    fun getScreenShotRequestedChatId(): String? = screenShotRequestedChatId

    /** Deletes chatId's messages of type, or all of them when type is null. */
    @JvmStatic
    fun delete(chatId: String?, type: Message.Type?) {
        MessagesLocalDataSource.getInstance().deleteMessages(chatId, type)
    }
}
