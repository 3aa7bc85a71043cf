/*
 * Fetches the stored chat by the given chat's chid; a null chat sends a null id to
 * LiveChatUtil.getChat.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil

internal fun reInitiateChat(
    chat: SalesIQChat?
): SalesIQChat? {
   return LiveChatUtil.getChat(chat?.chid)
}
