/*
 * Renders a tappable, underlined policy link: a tap hands the stored URL to LiveChatUtil.openUrl,
 * and drawing colors it from the fragment's context.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.ResourceUtil
import com.zoho.salesiqembed.ktx.isNotNull

class ChatConsentClickableSpan(private val policyUrl: String?, private val fragment: ChatFragment) : ClickableSpan() {
    override fun onClick(textView: View) {
        LiveChatUtil.openUrl(policyUrl)
    }

    override fun updateDrawState(textPaint: TextPaint) {
        super.updateDrawState(textPaint)
        // This is checked on each redraw; without a context the accent color cannot be fetched, so
        // black is used.
        if (fragment.context.isNotNull()) {
            textPaint.color = ResourceUtil.fetchAccentColor(fragment.context)
        } else {
            textPaint.color = Color.BLACK
        }
        textPaint.isUnderlineText = true
    }

}
