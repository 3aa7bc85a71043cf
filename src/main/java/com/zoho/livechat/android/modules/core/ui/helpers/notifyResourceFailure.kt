/*
 * Turns a failed resource response into a failure result delivered to an optional callback, which
 * is skipped when null.
 */
package com.zoho.livechat.android.modules.core.ui.helpers

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.ui.result.callbacks.ZohoSalesIQResultCallback
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError

 suspend fun notifyResourceFailure(
     callback: ZohoSalesIQResultCallback<Unit>?,
     resourceResponse: SalesIQResult<Boolean>
 ) = callback?.onComplete(
     com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
         .failure(
             resourceResponse.error?.code?.let {
                 // When the response error has a code, it becomes a DynamicError carrying that
                 // code and the error message; a missing error or code falls back to
                 // InvalidResourceId.
                 SalesIQError
                     .DynamicError(
                         it,
                         resourceResponse.error?.message
                     )
             } ?: SalesIQError.InvalidResourceId
         )
)
