/*
 * Reports the outcome of a chat lookup to a callback. A non-null chat produces a success carrying
 * the supplied visitorChat, and a null chat produces a failure with ConversationNotAvailable.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.VisitorChat
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.result.callbacks.ZohoSalesIQResultCallback
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult

internal suspend fun notifyChatResult(
    chat: SalesIQChat?,
    callback: ZohoSalesIQResultCallback<VisitorChat>,
    visitorChat: VisitorChat,
) {
    // Only whether chat is null decides the outcome; the success payload is the visitorChat
    // argument, not data taken from chat.
    if (chat != null) {
        callback.onComplete(
            SalesIQResult.success(
                data = visitorChat
            )
        )
    } else {
        // A null chat always maps to ConversationNotAvailable, whatever caused the lookup to come
        // back empty.
        callback.onComplete(
            SalesIQResult.failure(
                error = SalesIQError.ConversationNotAvailable
            )
        )
    }
}
