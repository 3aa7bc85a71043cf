/*
 * Private suspend helper that hands a non-null chat straight to the callback.
 */
package com.zoho.livechat.android.modules.conversations.ui.viewmodels

import com.zoho.livechat.android.models.SalesIQChat

private suspend fun completeWithChat(onComplete :(SalesIQChat) -> Unit, chat: SalesIQChat){
    onComplete.invoke(chat)
}
