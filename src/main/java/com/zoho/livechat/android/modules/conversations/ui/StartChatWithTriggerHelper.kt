/*
 * Decides whether a bot-triggered chat can start; if it can, it opens the chat activity, and if
 * not, it fails both result callbacks. Before the activity starts, the callbacks are stored in
 * ConversationsHelper's maps under the acknowledgement key. The activity receives that key as its
 * conversation_id extra, so it can be used to find them. The failure path also asks
 * ConversationsHelper to clear the pending id for that key.
 */
package com.zoho.livechat.android.modules.conversations.ui

import android.app.Activity
import android.content.Intent
import com.zoho.livechat.android.VisitorChat
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity
import com.zoho.livechat.android.modules.common.ui.result.callbacks.ZohoSalesIQResultCallback
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.livechat.android.modules.conversations.models.SalesIQConversation
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.salesiqembed.android.tracking.UTSUtil
import kotlinx.coroutines.CoroutineScope

/**
 * Opening the chat window for a chat a bot trigger starts.
 */
internal object StartChatWithTriggerHelper {

    /**
     * With a bot set for the action, the callbacks wait under acknowledgementKey and the chat
     * window opens to start the trigger; without one they are told no trigger is available.
     */
    suspend fun openChatWindowIfBotAvailable(
        customActionName: String,
        acknowledgementKey: String,
        hasCustomChatId: Boolean,
        department: Channel.Department,
        callback: ZohoSalesIQResultCallback<SalesIQConversation>,
        legacyCallback: ZohoSalesIQResultCallback<VisitorChat>,
        scope: CoroutineScope,
        activity: Activity,
        error: SalesIQError? = null,
    ) {
        // The bot for this custom action is looked up first. If there is none, the
        // widget_interaction bot looked up with no action name is used.
        val bot = UTSUtil.getBot("custom_actions", customActionName) ?: UTSUtil.getBot("widget_interaction", null)
        if (bot == null) {
            // If the caller supplied an error, that error is reported instead of
            // NoTriggerAvailable.
            invokeErrorCallback(callback, legacyCallback, acknowledgementKey, error ?: SalesIQError.NoTriggerAvailable)
            return
        }
        // These registrations must happen before startActivity. The activity is given only the
        // key, so the callbacks have to be findable under it by the time the start is
        // acknowledged.
        ConversationsHelper.startChatCallbacks[acknowledgementKey] = callback
        ConversationsHelper.startChatLegacyCallbacks[acknowledgementKey] = legacyCallback
        ConversationsHelper.addStartChatAcknowledgementId(acknowledgementKey)
        activity.startActivity(
            Intent(activity, SalesIQActivity::class.java)
                .putExtra("initiate_trigger_api", true)
                .putExtra("conversation_id", acknowledgementKey)
                .putExtra("custom_action_name", customActionName)
                .putExtra("has_custom_chat_id", hasCustomChatId)
                .putExtra("department_id", department.id)
        )
    }

    /**
     * Fails the current callback and the legacy callback with the same error, using UnknownError
     * when it is null. It then hands the key to ConversationsHelper to clear the pending
     * acknowledgement id.
     */
    suspend fun invokeErrorCallback(
        callback: ZohoSalesIQResultCallback<SalesIQConversation>,
        legacyCallback: ZohoSalesIQResultCallback<VisitorChat>,
        acknowledgementKey: String,
        error: SalesIQError?,
    ) {
        callback.onComplete(SalesIQResult.failure(error ?: SalesIQError.UnknownError))
        legacyCallback.onComplete(SalesIQResult.failure(error ?: SalesIQError.UnknownError))
        ConversationsHelper.clearStartChatAcknowledgementIdIfMatches(acknowledgementKey)
    }
}
