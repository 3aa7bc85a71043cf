/*
 * Factory lambda that obtains the conversations repository with the helper's application, read
 * only when invoked.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.modules.conversations.data.repositories.ConversationsRepository

internal val ConversationsRepositoryLazy = { ConversationsRepository.getInstance(ZSIQAVCallHelper.application) }
