/*
 * Routes the Boolean outcome of a trigger-based start-chat request. A success, or the specific
 * error saying the pre-chat form is waiting for user input, goes on to
 * StartChatWithTriggerHelper.openChatWindowIfBotAvailable. Any other error goes to
 * invokeErrorCallback. The action name, acknowledgement key, custom-chat-id flag, department,
 * scope and activity are passed straight through. The conversation callback and the legacy
 * VisitorChat callback always travel together.
 */
package com.zoho.livechat.android.modules.conversations.ui

import android.app.Activity
import com.zoho.livechat.android.VisitorChat
import com.zoho.livechat.android.modules.common.ui.result.callbacks.ZohoSalesIQResultCallback
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.livechat.android.modules.conversations.models.SalesIQConversation
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import kotlinx.coroutines.CoroutineScope

internal suspend fun startChatWithTriggerResult(
    result: SalesIQResult<Boolean>,
    customActionName: String,
    acknowledgementKey: String,
    hasCustomChatId: Boolean,
    department: Channel.Department,
    callback: ZohoSalesIQResultCallback<SalesIQConversation>,
    legacyCallback: ZohoSalesIQResultCallback<VisitorChat>,
    scope: CoroutineScope,
    activity: Activity,
) {
    // Success calls the helper without the trailing error argument.
    if (result.isSuccess) {
        StartChatWithTriggerHelper.openChatWindowIfBotAvailable(
            customActionName,
            acknowledgementKey,
            hasCustomChatId,
            department,
            callback,
            legacyCallback,
            scope,
            activity,
        )
    } else {
        // The pre-chat form error is not handled as a failure here: the same helper is called,
        // with that error passed as the extra last argument.
        if (
            result.error == SalesIQError.WaitingForUserInputToStartChatAsPreChatFormEnabled
        ) {
            StartChatWithTriggerHelper.openChatWindowIfBotAvailable(
                customActionName,
                acknowledgementKey,
                hasCustomChatId,
                department,
                callback,
                legacyCallback,
                scope,
                activity,
                if (result.error == SalesIQError.WaitingForUserInputToStartChatAsPreChatFormEnabled) {
                    SalesIQError.WaitingForUserInputToStartChatAsPreChatFormEnabled
                } else {
                    null
                },
            )
        } else {
            // Any other error is handed to invokeErrorCallback together with both callbacks and
            // the acknowledgement key.
            StartChatWithTriggerHelper.invokeErrorCallback(
                callback,
                legacyCallback,
                acknowledgementKey,
                result.error,
            )
        }
    }
}
