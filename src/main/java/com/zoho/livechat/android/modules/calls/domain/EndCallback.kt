package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.modules.common.ui.result.callbacks.ZohoSalesIQResultCallback
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.livechat.android.modules.conversations.models.SalesIQConversation
import kotlin.coroutines.resume
import yf.CancellableContinuation

internal class EndCallback<ResultType> (
    private val continuation: CancellableContinuation<SalesIQConversation?>
) : ZohoSalesIQResultCallback {
    override fun onComplete(result: SalesIQResult) {
        // A null data value resumes with null; non-null data of another type throws
        // ClassCastException.
        continuation.resume(result.data as SalesIQConversation?)
    }
}
