/*
 * Builds a LeaveAsMissedConversationUseCase backed by the conversations repository shared through
 * ZSIQAVCallHelper.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.modules.conversations.domain.usecases.LeaveAsMissedConversationUseCase

private fun createLeaveAsMissedConversationUseCase() =
    LeaveAsMissedConversationUseCase(ZSIQAVCallHelper.conversationsRepository)
