/*
 * Supplies a ConversationsRemoteDataSource on demand, resolved through getInstance at every call
 * rather than stored here.
 */
package com.zoho.livechat.android.modules.conversations.data.repositories

import com.zoho.livechat.android.modules.conversations.data.remote.ConversationsRemoteDataSource

private object ConversationsRemoteDataSourceProvider : () -> ConversationsRemoteDataSource {
    override operator fun invoke() = ConversationsRemoteDataSource.getInstance()
}
