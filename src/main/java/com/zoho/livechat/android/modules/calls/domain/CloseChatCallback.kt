/*
 * Lets a suspended coroutine wait for a close-chat request. Each result is forwarded to the
 * wrapped callback, and completion resumes the continuation.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.api.ApiResponseCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class CloseChatCallback(
    private val continuation: Continuation<Unit>,
    private val closeChatCallback: ApiResponseCallback<String>
) : ApiResponseCallback<String> {
    override fun onSuccess(value: String?) {
        super.onSuccess(value)
        // The success value is not forwarded; the wrapped callback receives the no-argument
        // onSuccess.
        closeChatCallback.onSuccess()
    }

    override fun onComplete() {
        // The continuation is resumed only here, so the awaiting coroutine stays suspended until
        // onComplete runs; onError alone does not resume it.
        continuation.resume(Unit)
        closeChatCallback.onComplete()
    }

    override fun onError(chatId: String?, errorCode: Int, errorMessage: String?) {
        closeChatCallback.onError(chatId, errorCode, errorMessage)
    }
}
