/*
 * Loads open chat ids limited to the Chat type, through the same call that loadAllOpenChatIds
 * makes.
 */
package com.zoho.livechat.android.modules.core.ui.helpers

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil

 suspend fun loadOpenChatIds() = LiveChatUtil.getAllOpenChatIds(SalesIQChat.Type.Chat)
