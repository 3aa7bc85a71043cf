/*
 * Supplies a ConversationsRepository on each invoke.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.conversations.data.repositories.ConversationsRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider

internal object ConversationsRepositoryProvider : () -> ConversationsRepository {
    override fun invoke(): ConversationsRepository {
        // The instance comes from getInstance with the application object from
        // MobilistenInitProvider, not from a constructor call here.
        return ConversationsRepository.getInstance(MobilistenInitProvider.application())
    }
}
