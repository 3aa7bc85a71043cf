package com.zoho.livechat.android.modules.messages.ui.fragments

/**
 * Creates a new, empty list of message scroll data on every call.
 */
internal object LastScrolledReplyMessages : () -> MutableList<ChatFragment.MessageScrollData> {
    /**
     * Callers may mutate the result freely, since no list is shared.
     */
    override fun invoke(): MutableList<ChatFragment.MessageScrollData> = ArrayList()
}
