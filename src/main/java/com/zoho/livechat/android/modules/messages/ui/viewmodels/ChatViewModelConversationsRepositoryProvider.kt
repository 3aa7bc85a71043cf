/*
 * Supplies a function that, on each call, fetches the conversations repository through
 * getInstance, passing the application taken from the init provider.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.conversations.data.repositories.ConversationsRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider

internal val conversationsRepositoryProvider: () -> ConversationsRepository =
    { ConversationsRepository.getInstance(application = MobilistenInitProvider.application()) }
