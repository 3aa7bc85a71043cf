package com.zoho.salesiqembed.android.tracking

import com.zoho.livechat.android.modules.common.ui.utils.CommonUtil
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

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

    /** What became of a bot that the visitor's actions started. */
    enum class ActionState { Triggered, Delayed }

    /** The custom actions the visitor performed, by the id of the bot set for them ("" for none). */
    private val customActions = ConcurrentHashMap<String, MutableList<String>>()

    /** The state of each bot the visitor's actions started, with the actions that started it. */
    private val triggeredActions = ConcurrentHashMap<String, Pair<ActionState, List<String>>>()

    /** The visitor performed the app's custom action name. */
    @JvmStatic
    fun performCustomAction(name: String?) {
        name ?: return
        customActions.getOrPut(getBot("custom_actions", name)?.id.orEmpty()) { CopyOnWriteArrayList() }.add(name)
    }

    @JvmStatic
    fun getCustomActions(botId: String?): List<String> = customActions[botId.orEmpty()].orEmpty()

    @JvmStatic
    fun updateBotTriggeredActionsList(botId: String?, state: ActionState, actions: List<String>) {
        triggeredActions[botId.orEmpty()] = state to actions
    }
}
