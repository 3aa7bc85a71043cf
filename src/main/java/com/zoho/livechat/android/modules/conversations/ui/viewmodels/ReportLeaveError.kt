/*
 * Private suspend helper for a failed result that completes with no chat, then maps the error to a
 * user-facing string resource.
 */
package com.zoho.livechat.android.modules.conversations.ui.viewmodels

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.ui.entities.SalesIQError

private suspend fun reportLeaveError(
    onComplete :(SalesIQChat?) -> Unit,
    onError : (Int) -> Unit,
    it: SalesIQResult.Error){
    // Completion with null comes before the error callback.
    onComplete.invoke(null)
    val salesIQError = SalesIQError.getErrorData(
        it,
        SalesIQError.Module.Conversations
    )
    onError.invoke(salesIQError.stringResourceId)
}
