package com.zoho.livechat.android.modules.calls.data.remote.wms

import com.zoho.livechat.android.modules.conversations.data.remote.ConversationsRemoteDataSource

/**
 * Resolved on every call, so callers get whatever ConversationsRemoteDataSource.getInstance() holds
 * right then.
 */
internal object ConversationsRemoteDataSourceProvider : () -> ConversationsRemoteDataSource {
    override fun invoke(): ConversationsRemoteDataSource = ConversationsRemoteDataSource.getInstance()
}
