/*
 * Declares one callback for each kind of tap on a message or its cards. Each callback carries the
 * Message, file, department or ids involved. The interface holds no state and needs no order of
 * calls.
 */
package com.zoho.livechat.android.ui.listener

import android.widget.ImageView
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import java.io.File

/**
 * Told of the visitor's taps on the chat window's messages and their cards.
 */
interface MessagesItemClickListener {
    /**
     * message may be null here, while the other Message-taking callbacks take a non-null one.
     */
    fun onBotCardImageClick(message: Message?)

    fun onBotFileUploadCardClick(message: Message)

    fun onCarouselBotCardImageClick(message: Message, position: Int)

    fun onCampaignSuggestionSelection(text: String)

    fun onCancelIconClick(chatId: String, messageId: String)

    fun onDepartmentSelection(department: Channel.Department)

    fun onEmailTranscriptClick()

    fun onFileClick(file: File)

    fun onFileNotFound(message: Message)

    fun onImageClick(imageView: ImageView, message: Message)

    fun onInlineForm()

    fun onLoadMoreClick(message: Message)

    fun onMessageFailedIconClick(message: Message, position: Int)

    fun onMessageLongClick(message: Message)

    fun onRatingIconClick(message: Message)

    /**
     * message may be null here; chatId and questionId may not.
     */
    fun onReopenClick(chatId: String, message: String?, questionId: String)

    fun onRepliedBackgroundClick(message: Message)

    fun onRequestLog()

    fun onRetry(message: Message)

    /** A reply typed on a message's own input card. */
    fun doSendMessage(message: String, respondedMessageType: Message.Type?, respondedMessageText: Any?, respondedMessageId: String?)
}
