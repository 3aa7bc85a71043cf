package com.zoho.livechat.android.modules.messages.ui.fragments

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.ResourceUtil
import com.zoho.salesiqembed.ktx.isNotNull

/**
 * Underlined policy link that opens its URL on tap.
 */
class PolicyClickableSpan(private val policyUrl: String, private val fragment: ChatFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        LiveChatUtil.openUrl(policyUrl)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The accent colour is read from the fragment's context, so a detached fragment draws
        // black instead.
        if (fragment.context.isNotNull()) {
            ds.color = ResourceUtil.fetchAccentColor(fragment.context)
        } else {
            ds.color = Color.BLACK
        }
        ds.isUnderlineText = true
    }
}
