/*
 * Reports whether at least one open chat of type Chat exists, by checking that the id list is not
 * empty.
 */
package com.zoho.livechat.android.modules.common.ui.activities

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil

internal suspend fun hasOpenChats() =
    LiveChatUtil.getAllOpenChatIds(SalesIQChat.Type.Chat).isNotEmpty()
