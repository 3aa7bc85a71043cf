/*
 * Clickable span for consent text that opens the given policy URL on tap and draws the span as
 * black underlined text.
 */
package com.zoho.livechat.android.modules.conversations.ui

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zoho.livechat.android.utils.LiveChatUtil

class ConversationsHelperValidateChatConsentClickableSpan(private val policyUrl: String) :
    ClickableSpan() {
    override fun onClick(textView: View) {
        LiveChatUtil.openUrl(policyUrl)
    }

    /**
     * Calls super first so the base link styling applies, then replaces its color and sets the
     * underline.
     */
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = Color.BLACK
        ds.isUnderlineText = true
    }
}
