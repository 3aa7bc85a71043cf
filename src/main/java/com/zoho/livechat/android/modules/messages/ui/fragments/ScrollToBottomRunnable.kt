package com.zoho.livechat.android

import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment

/**
 * Posted once the queue banner is laid out: scrolls the chat to the bottom if the visitor was
 * there before the banner showed.
 */
class ScrollToBottomRunnable(private val fragment: ChatFragment, private val wasAtBottom: Boolean) : Runnable {
    override fun run() {
        fragment.scrollToBottomIfNeededFromRunnable(wasAtBottom)
    }
}
