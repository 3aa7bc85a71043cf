package com.zoho.livechat.android.api

/**
 * Told how a request to the chat server ended.
 */
interface ApiResponseCallback<T> {
    fun onSuccess() {}

    /** Told the request's result; by default the same as onSuccess(). */
    fun onSuccess(response: T?) {
        onSuccess()
    }

    fun onError(chatId: String?, errorCode: Int, errorMessage: String?)

    fun onComplete()
}
