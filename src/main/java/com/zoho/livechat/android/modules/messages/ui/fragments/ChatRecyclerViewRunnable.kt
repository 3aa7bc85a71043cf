package com.zoho.livechat.android.modules.messages.ui.fragments

/**
 * Work posted to the chat's list: kind 1 lays the rows out again for the new window width after a
 * configuration change.
 */
internal class ChatRecyclerViewRunnable(private val kind: Int, private val fragment: ChatFragment) : Runnable {
    override fun run() {
        when (kind) {
            1 -> fragment.refreshAfterConfigurationChange()
        }
    }
}
