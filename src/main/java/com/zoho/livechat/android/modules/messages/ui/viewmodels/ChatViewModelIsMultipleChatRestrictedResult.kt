/*
 * Gives the chat view model the multiple-chat restriction check, returning the utility's answer
 * unchanged.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.utils.LiveChatUtil

internal fun ChatViewModel.isMultipleChatRestrictedResult() : Boolean {
    return LiveChatUtil.checkMultipleChatRestriction()
}
