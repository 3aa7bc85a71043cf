package com.zoho.livechat.android.modules.messages.ui.fragments

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.ResourceUtil

/**
 * A [ClickableSpan] that opens [policyUrl] when tapped and draws the text
 * underlined in the accent color, or black when no context is available.
 */
class PolicyClickableSpan(
    private val policyUrl: String,
    private val fragment: ChatFragment
) : ClickableSpan() {

    override fun onClick(textView: View) {
        LiveChatUtil.openUrl(policyUrl)
    }

    override fun updateDrawState(ds: TextPaint) {
        // super runs first so the color and underline set below replace its defaults.
        super.updateDrawState(ds)
        // A detached fragment has no context, so the text falls back to black.
        fragment.context?.let {
            ds.color = ResourceUtil.fetchAccentColor(it)
        } ?: run {
            ds.color = Color.BLACK
        }
        // The text is underlined in both color branches.
        ds.isUnderlineText = true
    }

}
