/*
 * Shows the feedback dialog with the attachment's rating as an Int, unless the message has no
 * rating or the view model reports the feedback as expired.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil

/**
 * Handles a tap on the star-rating icon inside a [Message].
 */
internal suspend fun ChatFragment.handleRatingIconClick(message: Message) {
    if (message.attachment?.rating == null) {
        return
    }
    if (!chatViewModel.isFeedbackExpired()) {
        LiveChatUtil.showFeedbackDialog(view?.context, salesIQChat, message.attachment?.rating!!.toInt())
    }
}
