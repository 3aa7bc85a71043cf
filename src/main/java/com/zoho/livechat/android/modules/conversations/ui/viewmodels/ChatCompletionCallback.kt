/*
 * Adapts a nullable-chat callback into a function object that forwards each chat, including null,
 * unchanged.
 */
package com.zoho.livechat.android.modules.conversations.ui.viewmodels

import com.zoho.livechat.android.models.SalesIQChat

class ChatCompletionCallback(
    private val onComplete :(SalesIQChat?) -> Unit
) : (SalesIQChat?) -> Unit {

    override fun invoke(chat: SalesIQChat?) {
        onComplete.invoke(chat)
    }
}
