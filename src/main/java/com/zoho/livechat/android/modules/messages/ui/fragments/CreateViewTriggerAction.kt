package com.zoho.livechat.android.modules.messages.ui.fragments

import android.os.Bundle
import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.ui.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.result.entities.ChatError
import com.zoho.livechat.android.modules.triggers.domain.entities.ActionType
import com.zoho.livechat.android.modules.triggers.ui.TriggersHelper
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.salesiqembed.android.tracking.UTSUtil
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty
import com.zoho.salesiqembed.ktx.orFalse

internal class CreateViewTriggerAction(
    private val args: Bundle,
    private val fragment: ChatFragment
) {
    suspend fun execute() {
        val customActionName = args.getString("custom_action_name")

        val triggerResult = fragment.chatViewModel.initiateTriggerApi(
            ActionType.from(args.getString("action_type") ?: "clicked") ?: ActionType.Clicked,
            fragment.currentConversationId,
            args.getString("bot_id"),
            LiveChatUtil.getLanguage(),
            customActionName,
            args.getBoolean("has_custom_chat_id"),
            args.getBoolean("should_use_trigger_cache"),
            args.getBoolean("ignore_delay"),
            (args.getBoolean("is_widget_interaction", false)).orFalse()
        )
        if (triggerResult.isSuccess) {
            triggerResult.data
            args.remove("is_from_start_chat")
        } else {
            val salesIQError = triggerResult.error?.let { SalesIQError.getErrorData(it, SalesIQError.Module.Trigger) }
                ?: SalesIQError.GeneralError
            val waitingChatDetails = TriggersHelper.getWaitingChatDetails(
                fragment.currentConversationId)
            if (waitingChatDetails?.attenderId != null && salesIQError != SalesIQError.Trigger.TriggerNotAvailable) {
                if (triggerResult.error?.message.isNotNullAndEmpty()) {
                    MobilistenUtil.showToast(triggerResult.error?.message)
                } else {
                    MobilistenUtil.showToast(R.string.mobilisten_general_failure_error)
                }
            }
            args.remove("is_from_start_chat")
            fragment.currentChatId = "temp_chid"
            fragment.currentConversationId = null
            fragment.chatViewHolder.msgEditText?.isEnabled = true
            fragment.chatViewHolder.inputParentLayout.alpha = 1F
            fragment.botTriggerWaitingJob?.cancel()
            // to clear triggered message from the chat screen
            fragment.loadMessagesToAdapter(emptyList())
            LiveChatUtil.triggerChatListener(
                "CHAT_ERROR",
                null,
                ChatError.TriggerFailed(
                    if (salesIQError.stringResourceId > 0) fragment.getString(salesIQError.stringResourceId) else com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError.UnknownError.message
                )
            )
        }
        if (args.getBoolean("should_update_to_vts_socket") && customActionName.isNotNullAndEmpty()) {
            UTSUtil.performCustomAction(customActionName)
        }
    }
}
