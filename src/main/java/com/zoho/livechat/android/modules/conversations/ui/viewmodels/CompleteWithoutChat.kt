/*
 * Private suspend helper reporting completion with no chat by passing null.
 */
package com.zoho.livechat.android.modules.conversations.ui.viewmodels

import com.zoho.livechat.android.models.SalesIQChat

private suspend fun completeWithoutChat(onComplete :(SalesIQChat?) -> Unit){
    onComplete.invoke(null)
}
