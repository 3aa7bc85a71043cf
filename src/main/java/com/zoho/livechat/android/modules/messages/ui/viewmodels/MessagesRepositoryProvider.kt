/*
 * Supplies the application's messages repository as a function object, so callers invoke it to get
 * the instance.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider

internal object MessagesRepositoryProvider : () -> MessagesRepository {

    override fun invoke(): MessagesRepository =
        MessagesRepository.getInstance(MobilistenInitProvider.application())
}
