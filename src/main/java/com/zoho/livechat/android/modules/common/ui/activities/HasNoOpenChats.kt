/*
 * Reports whether the lookup for open chat ids, called with no type filter, comes back empty.
 */
package com.zoho.livechat.android.modules.common.ui.activities

import com.zoho.livechat.android.utils.LiveChatUtil

internal suspend fun hasNoOpenChats() =
    LiveChatUtil.getAllOpenChatIds().isEmpty()
