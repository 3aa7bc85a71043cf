/*
 * A CountDownTimer for one chat that passes each tick's remaining milliseconds, and then the
 * finish, to every registered listener.
 */
package com.zoho.livechat.android.ui

import android.os.CountDownTimer
import com.zoho.livechat.android.ui.listener.ChatWaitingTimerListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Counts down the time a visitor waits for an operator in chat chatId.
 */
class ChatWaitingTimer(
    val chatId: String?,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    /**
     * Copy-on-write, so a listener added while a callback loop runs does not disturb that loop; a
     * listener added twice is called twice.
     */
    private val listeners = CopyOnWriteArrayList<ChatWaitingTimerListener>()

    fun addListener(listener: ChatWaitingTimerListener) {
        listeners.add(listener)
    }

    override fun onTick(millisUntilFinished: Long) {
        listeners.forEach { it.onWaitingTimerTick(millisUntilFinished) }
    }

    override fun onFinish() {
        listeners.forEach { it.onWaitingTimerFinish() }
    }
}
