package com.zoho.livechat.android.modules.messages.ui

import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.widget.TextView
import com.zoho.livechat.android.modules.common.ui.utils.CommonUtil
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import java.util.regex.Pattern

/**
 * The chat window's message list.
 */
class MessagesAdapter {
    companion object {
        /**
         * Shows content in textView with web links, and the app's own link scheme, made tappable.
         */
        @JvmStatic
        fun setFormattedTextToTextView(textView: TextView?, content: String?, message: Message, isLeft: Boolean) {
            textView ?: return
            textView.text = content.orEmpty()
            Linkify.addLinks(textView, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)
            CommonUtil.getCustomUriRegexPattern(false)?.let { Linkify.addLinks(textView, Pattern.compile(it), null) }
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
