/*
 * Provides a MessagesLocalDataSource by calling getInstance each time it is invoked.
 */
package com.zoho.livechat.android.modules.conversations.data.repositories

import com.zoho.livechat.android.modules.messages.data.local.MessagesLocalDataSource

private object MessagesLocalDataSourceProvider : () -> MessagesLocalDataSource {
    override operator fun invoke() = MessagesLocalDataSource.getInstance()
}
