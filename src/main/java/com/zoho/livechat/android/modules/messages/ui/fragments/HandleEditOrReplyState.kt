/*
 * When the edit-or-reply value is null, shows the separator and collapses the edit/reply layout to
 * zero height.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.salesiqembed.ktx.isNull
import com.zoho.salesiqembed.ktx.show

internal fun ChatFragment.handleEditOrReplyState(editReply : String?) {
    if (editReply.isNull()) {
        chatViewHolder.separatorView.show()
        this.chaneEditReplyLayoutHeight(0f)
    }
}
