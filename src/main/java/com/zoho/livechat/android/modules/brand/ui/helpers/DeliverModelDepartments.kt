/*
 * Hands a finished department-list result to a caller's callback, unchanged.
 */
package com.zoho.livechat.android.modules.brand.ui.helpers

import com.zoho.livechat.android.SIQDepartment
import com.zoho.livechat.android.modules.common.ui.result.callbacks.ZohoSalesIQResultCallback
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult

fun deliverModelDepartments(
    callback: ZohoSalesIQResultCallback<List<SIQDepartment>>,
    result: SalesIQResult<List<SIQDepartment>>
) {
    // Forwards the result as given, whether it holds data or an error, and catches nothing the
    // callback throws.
    callback.onComplete(result)
}
