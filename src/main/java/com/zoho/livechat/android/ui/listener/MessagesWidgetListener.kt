package com.zoho.livechat.android.ui.listener

import android.view.View
import com.zoho.livechat.android.modules.messages.domain.entities.Message

/**
 * Told when the visitor answers a bot's widget (a suggestion, a form card) in the chat window.
 */
interface MessagesWidgetListener {
    /** True when the suggestion was sent. */
    fun onSuggestionClick(suggestionsLayout: View, message: String, type: Message.Type?, value: String?, id: String?): Boolean

    fun onMessageInputCardFocusChanged(hasFocus: Boolean)

    fun onFormMessageSkip()
}
