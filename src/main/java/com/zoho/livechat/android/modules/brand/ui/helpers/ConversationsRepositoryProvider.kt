/*
 * Holds a lambda that, on every call, asks ConversationsRepository.getInstance for a repository
 * using BrandHelper.application.
 */
package com.zoho.livechat.android.modules.brand.ui.helpers

import com.zoho.livechat.android.modules.conversations.data.repositories.ConversationsRepository

internal val ConversationsRepositoryProvider = {
    ConversationsRepository.getInstance(BrandHelper.application)
}
