/*
 * Loads the ids of every open chat of type Chat.
 */
package com.zoho.livechat.android.modules.core.ui.helpers

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil

 suspend fun loadAllOpenChatIds() = LiveChatUtil.getAllOpenChatIds(SalesIQChat.Type.Chat)
