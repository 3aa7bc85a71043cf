/*
 * Passes a collected message list to onMessageUpdate, and does nothing when the list is null.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.modules.messages.domain.entities.Message

internal fun ChatFragment.handleCollectedMessages(collected :List<Message>?) {
    collected?.let {
        this.onMessageUpdate(it)
    }
}
