/*
 * Callback that scrolls the chat fragment to a highlighted message position, then refreshes its
 * scroll-to-bottom button.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

internal class ScrollToMessageHighlight(
    private val targetMessagePosition: Int,
    private val fragment: ChatFragment
) : () -> Unit {

    override fun invoke() {
        fragment.scrollToMessageHighlight(targetMessagePosition)
        fragment.invalidateScrollToBottomFab()
    }
}
