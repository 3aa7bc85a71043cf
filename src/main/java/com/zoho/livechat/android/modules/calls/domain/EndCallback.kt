/*
 * Adapts a result callback into a coroutine resumption, so a suspended caller receives the
 * result's data as a nullable conversation.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.modules.common.ui.result.callbacks.ZohoSalesIQResultCallback
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.livechat.android.modules.conversations.models.SalesIQConversation
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class EndCallback<ResultType> (
    private val continuation: CancellableContinuation<SalesIQConversation?>
) : ZohoSalesIQResultCallback<ResultType> {
    override fun onComplete(result: SalesIQResult<ResultType>) {
        // Must run at most once, since resuming the continuation again throws; a non-null data
        // value that is not a conversation throws ClassCastException.
        continuation.resume(result.data as SalesIQConversation?)
    }
}
