package com.zoho.salesiqembed.android.tracking

import com.zoho.livechat.android.modules.common.ui.utils.CommonUtil
import com.zoho.livechat.android.modules.core.domain.entities.Channel

/**
 * Visitor tracking: the bots the brand set to start on the visitor's actions.
 */
object UTSUtil {

    /**
     * The bot set for trigger type ("custom_actions", "widget_interaction"); for custom actions
     * the action's name must match too.
     */
    @JvmStatic
    fun getBot(type: String, name: String?): Channel.Bot? =
        CommonUtil.channel?.bots?.firstOrNull { it.type == type && (name == null || it.name == name) }
}
