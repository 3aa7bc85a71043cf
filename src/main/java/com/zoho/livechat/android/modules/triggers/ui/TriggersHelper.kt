package com.zoho.livechat.android.modules.triggers.ui

import java.util.concurrent.ConcurrentHashMap

/**
 * Chats a trigger opened and that wait for their bot or operator to answer, by acknowledgement
 * key.
 */
object TriggersHelper {
    /** How long the chat window waits for a triggered bot's first reply, in milliseconds. */
    const val BOT_TRIGGER_WAITING_TIMEOUT: Long = 30_000L

    class WaitingChatDetails(
        val attenderId: String?,
        val attenderName: String?,
        val isIntelligentTrigger: Boolean
    )

    private val waitingChats = ConcurrentHashMap<String, WaitingChatDetails>()

    @JvmStatic
    fun addWaitingChatDetails(acknowledgementKey: String, details: WaitingChatDetails) {
        waitingChats[acknowledgementKey] = details
    }

    @JvmStatic
    fun getWaitingChatDetails(acknowledgementKey: String?): WaitingChatDetails? = acknowledgementKey?.let { waitingChats[it] }

    @JvmStatic
    fun removeWaitingChatDetails(acknowledgementKey: String?) {
        acknowledgementKey?.let { waitingChats.remove(it) }
    }
}
