/*
 * Tells an optional callback that a tab is disabled, picking the error from the tab it is given.
 */
package com.zoho.livechat.android.modules.core.ui.helpers

import com.zoho.livechat.android.modules.common.ui.result.callbacks.ZohoSalesIQResultCallback
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.salesiqembed.ZohoSalesIQ

 suspend fun notifyTabDisabled(callback: ZohoSalesIQResultCallback<Unit>?, tab: ZohoSalesIQ.Tab) =
     callback?.onComplete(
         SalesIQResult.failure(
             when (tab) {
                 // Only Conversations maps to ConversationHistoryDisabled; every other tab is
                 // reported as KnowledgeBaseDisabled.
                 ZohoSalesIQ.Tab.Conversations -> SalesIQError.ConversationHistoryDisabled
                 else -> SalesIQError.KnowledgeBaseDisabled
             }
         )
     )
