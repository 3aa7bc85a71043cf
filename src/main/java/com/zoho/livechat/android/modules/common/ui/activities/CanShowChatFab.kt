/*
 * Reports whether there is at least one open chat of type Chat, for deciding whether to show the
 * chat FAB.
 */
package com.zoho.livechat.android.modules.common.ui.activities

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil

internal suspend fun canShowChatFab() =
    LiveChatUtil.getAllOpenChatIds(SalesIQChat.Type.Chat).isNotEmpty()
