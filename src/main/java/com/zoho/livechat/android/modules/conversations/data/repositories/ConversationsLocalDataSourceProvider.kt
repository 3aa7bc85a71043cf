/*
 * Supplies a ConversationsLocalDataSource on demand, resolved through getInstance at every call
 * rather than stored here.
 */
package com.zoho.livechat.android.modules.conversations.data.repositories

import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource

private object ConversationsLocalDataSourceProvider : () -> ConversationsLocalDataSource {
    override operator fun invoke() = ConversationsLocalDataSource.getInstance()
}
