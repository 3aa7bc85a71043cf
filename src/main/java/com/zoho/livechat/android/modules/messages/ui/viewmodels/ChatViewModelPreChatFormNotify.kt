/*
 * Passes the success flag of a pre-chat form question result to the callback, if one is given.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.common.result.SalesIQResult

internal fun notifyPreChatFormQuestionResult(
    onComplete: ((Boolean) -> Unit)?,
    result: SalesIQResult<Unit>
) {
    onComplete?.invoke(result.isSuccess)
}
