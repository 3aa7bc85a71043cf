/*
 * Reports to the completion callback why a new call was not started, and can bring the existing
 * call screen forward. Every branch ends in a failure result. With displayActiveCall set, the call
 * screen opens first. The result is then CallAlreadyInProgress for a non-empty id, or
 * ActiveCallDisplayed otherwise. If there is no activity or application, UnknownError is reported
 * and no screen opens.
 */
package com.zoho.livechat.android.modules.calls.domain

import android.content.ContextWrapper
import com.zoho.livechat.android.modules.calls.domain.ZSIQAVCallHelper.startCallInvokeCallback
import com.zoho.livechat.android.modules.common.ui.result.callbacks.ZohoSalesIQResultCallback
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.livechat.android.modules.conversations.models.SalesIQConversation
import com.zoho.livechat.android.operation.SalesIQApplicationManager
import com.zoho.livechat.android.provider.MobilistenInitProvider

suspend fun startCallCompletion(
    displayActiveCall: Boolean,
    id: String?,
    completion: ZohoSalesIQResultCallback<SalesIQConversation>?
) {
    if (displayActiveCall) {
        // Prefers the foreground activity and uses the application context only when no activity
        // is current.
        val activeActivity: ContextWrapper? =
            SalesIQApplicationManager.getCurrentActivity() ?: MobilistenInitProvider.application()

        if (activeActivity != null) {
            ZSIQAVCallHelper.openCallScreen(activeActivity)

            if (!id.isNullOrEmpty()) {
                // The return right after keeps the ActiveCallDisplayed failure from also being
                // sent for the same request.
                startCallInvokeCallback(completion, SalesIQResult.failure(SalesIQError.CallAlreadyInProgress))
                return
            }

            startCallInvokeCallback(completion, SalesIQResult.failure(SalesIQError.ActiveCallDisplayed))
        } else {
            startCallInvokeCallback(completion, SalesIQResult.failure(SalesIQError.UnknownError))
        }
    } else {
        // Without displayActiveCall, the screen is not opened and the caller only hears that a
        // call is already in progress.
        startCallInvokeCallback(completion, SalesIQResult.failure(SalesIQError.CallAlreadyInProgress))
    }
}
