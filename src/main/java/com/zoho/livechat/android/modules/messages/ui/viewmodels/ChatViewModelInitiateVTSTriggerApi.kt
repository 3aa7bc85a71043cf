package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.salesiqembed.android.tracking.UTSUtil
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty

/**
 * Initiates a VTS trigger for starting a chat based on custom bot actions or widget interactions
 *
 * This function determines the bot ID to use based on whether a custom action name
 * is provided, then attempts to initiate the trigger. On success the start chat callback is invoked,
 * on failure the start chat failure callback is invoked and the acknowledgement key is reset.
 *
 * @param customActionName Optional custom action name to identify a specific bot. If not null or empty,
 * uses the custom actions bot; otherwise the widget interaction bot
 * @param acknowledgementKey Optional key passed to the start chat callbacks and cleared afterwards
 * @param hasCustomChatId Whether a custom chat id is used for the trigger request
 * @param ignoreDepartmentValidation When true, skips department validation during chat creation
 *
 * @return the result of the trigger request, or a failure if no trigger was available
 */
internal suspend fun ChatViewModel.initiateVTSTriggerApi(
    customActionName: String?,
    acknowledgementKey: String?,
    hasCustomChatId: Boolean,
    ignoreDepartmentValidation: Boolean
): SalesIQResult<String> {

    // A non-empty action name selects the custom actions bot; null or empty falls back to widget
    // interaction.
    val botId = if (customActionName.isNotNullAndEmpty()) {
        UTSUtil.getBot("custom_actions", customActionName)?.id
    } else {
        UTSUtil.getBot("widget_interaction", null)?.id
    }

    // With no bot, no request is sent and neither start chat callback fires, but the
    // acknowledgement id is still cleared.
    if (botId == null) {

        val result = SalesIQResult.failure(SalesIQResult.Error(SalesIQError.NoTriggerAvailable.message))
        ConversationsHelper.clearStartChatAcknowledgementIdIfMatches(acknowledgementKey)
        return result
    }

    // Inverted on purpose: this call takes whether to validate the department.
    val result = initiateVTSTrigger(
        botId,
        acknowledgementKey, hasCustomChatId, !ignoreDepartmentValidation
    )

    if (result.isSuccess) {
        val chatId = result.data
        invokeStartChatCallback(acknowledgementKey)
    }

    // The key is reset only after the failure callback has received it.
    if (!result.isSuccess) {
        invokeStartChatCallbackFailure(acknowledgementKey, result.error)
        setAcknowledgementKey(null)
    }

    // Runs after either callback, on success and on failure alike.
    ConversationsHelper.clearStartChatAcknowledgementIdIfMatches(acknowledgementKey)

    return result
}
