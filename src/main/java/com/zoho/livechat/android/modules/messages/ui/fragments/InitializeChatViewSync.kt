/*
 * Syncs the fragment's salesIQChat conversation through CursorUtility.syncConversation.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.provider.CursorUtility

private suspend fun ChatFragment.initializeChatViewSync() {
    CursorUtility.syncConversation(salesIQChat)
}
