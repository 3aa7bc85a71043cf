/*
 * Exposes the ConversationsLocalDataSource singleton as a no-argument function object, so it can
 * be passed wherever a () -> ConversationsLocalDataSource is expected.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource

internal object ConversationsLocalDataSourceProvider : (() -> ConversationsLocalDataSource) {
    override fun invoke(): ConversationsLocalDataSource {
        return ConversationsLocalDataSource.getInstance()
    }
}
