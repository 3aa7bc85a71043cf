/*
 * Renders a tappable, black, underlined policy link; a tap hands the stored URL, which may be
 * null, to LiveChatUtil.openUrl.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.zoho.livechat.android.utils.LiveChatUtil

class JoinProactiveClickableSpan(private val policyUrl: String?) : ClickableSpan() {
    override fun onClick(textView: View) {
        LiveChatUtil.openUrl(policyUrl)
    }

    override fun updateDrawState(textPaint: TextPaint) {
        super.updateDrawState(textPaint)
        // Replaces the link color that super.updateDrawState applied.
        textPaint.color = Color.BLACK
        textPaint.isUnderlineText = true
    }

}
