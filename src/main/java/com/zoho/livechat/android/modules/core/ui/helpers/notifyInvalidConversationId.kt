/*
 * Reports the InvalidConversationId error to an optional callback as a failed result; with a null
 * callback, nothing is reported and the call returns null.
 */
package com.zoho.livechat.android.modules.core.ui.helpers

import com.zoho.livechat.android.modules.common.ui.result.callbacks.ZohoSalesIQResultCallback
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult

 suspend fun notifyInvalidConversationId(callback: ZohoSalesIQResultCallback<Unit>?) =
     callback?.onComplete(SalesIQResult.failure(SalesIQError.InvalidConversationId))
