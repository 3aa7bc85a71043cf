/*
 * Keeps one countdown timer per chat id in a shared map for chats that are waiting. Starting and
 * stopping both run as coroutines launched on MobilistenCoroutine.applicationMainScope. A start
 * creates a timer only when no queue is shown, no timer exists for the chid, the configured
 * waiting time is positive, status is 1 or 5 and a start time is recorded. A finished timer
 * removes its own entry and sends a refresh broadcast for that chid, while a stop cancels and
 * removes the timer early.
 */
package com.zoho.livechat.android.modules.conversations.ui.utils

import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.utils.CommonUtil
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.ui.ChatWaitingTimer
import com.zoho.livechat.android.ui.listener.ChatWaitingTimerListener
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.toIntOrZero
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object ConversationsWaitingTimerUtil {
    private val applicationMainScope: CoroutineScope get() = MobilistenCoroutine.applicationMainScope

    /**
     * Keyed by chid. The containsKey check before adding keeps at most one timer per chat, and an
     * entry leaves the map on finish or stop.
     */
    internal val waitingTimerMap: MutableMap<String, ChatWaitingTimer> by lazy {
        mutableMapOf<String, ChatWaitingTimer>()
    }

    @JvmStatic
    fun addToWaitingTimerQueueIfNeeded(salesIQChat: SalesIQChat?) {
        applicationMainScope.launch {
            // Chats of type Chat use the chat waiting time, and every other type uses the
            // channel's sdkWaitingTime. Missing values become 0, which skips the timer.
            val waitingTime = if (salesIQChat?.type == SalesIQChat.Type.Chat) {
                LiveChatUtil.getChatWaitingTime().toIntOrZero()
            } else {
                CommonUtil.channel?.callConfigurations?.sdkWaitingTime.toIntOrZero()
            }
            salesIQChat?.run {
                if (!canShowQueue()) {
                    if (!waitingTimerMap.containsKey(chid)) {
                        if (waitingTime > 0) {
                            if (status == 1 || status == 5) {
                                if (waitingTimerStartTime > 0) {
                                    // The getTimeRemaining result is scaled by 1000, so a result
                                    // of 45 gives a 45000 ms timer that ticks every 1000 ms.
                                    val timerStartTime = LiveChatUtil.getTimeRemaining(waitingTimerStartTime, LiveChatUtil.getInteger(waitingTime)) * 1000L
                                    val timer = ChatWaitingTimer(chid, timerStartTime, 1000)
                                    timer.addListener(waitingTimerListener(salesIQChat))
                                    timer.start()
                                    // Stored so that later add calls for this chid are skipped and
                                    // a stop call can find and cancel it.
                                    waitingTimerMap[chid] = timer
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @JvmStatic
    fun stopWaitingTimerIfAvailable(salesIQChat: SalesIQChat?) {
        applicationMainScope.launch {
            salesIQChat?.run {
                if (waitingTimerMap.containsKey(chid)) {
                    // Cancelled before removal so the timer is not left running once it is no
                    // longer tracked.
                    waitingTimerMap[chid]?.cancel()
                    waitingTimerMap.remove(chid)
                }
            }
        }
    }

    /**
     * When the wait is over the timer is dropped and the chat screens are told to show the chat
     * again.
     */
    private fun waitingTimerListener(salesIQChat: SalesIQChat) = object : ChatWaitingTimerListener {
        // Ticks are ignored; only the finish event matters here.
        override fun onWaitingTimerTick(millisUntilFinished: Long) = Unit

        override fun onWaitingTimerFinish() {
            // Removing the entry lets a later add call start a fresh timer for the same chat.
            waitingTimerMap.remove(salesIQChat.chid)
            ConversationsHelper.sendRefreshBroadCast(salesIQChat.chid)
        }
    }
}
