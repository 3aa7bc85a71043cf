/*
 * Supplies a MessagesRepository on each invoke by calling MessagesRepository.getInstance with the
 * application object from MobilistenInitProvider.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider

internal object MessagesRepositoryProvider : () -> MessagesRepository {
    override fun invoke(): MessagesRepository {
        return MessagesRepository.getInstance(MobilistenInitProvider.application())
    }
}
