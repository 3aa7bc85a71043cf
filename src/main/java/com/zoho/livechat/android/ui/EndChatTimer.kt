/*
 * A CountDownTimer that reports the remaining time to its listeners in whole seconds, then reports
 * the finish.
 */
package com.zoho.livechat.android.ui

import android.os.CountDownTimer
import com.zoho.livechat.android.ui.listener.EndChatTimerListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Counts down the seconds before a chat the operator left idle is ended.
 */
class EndChatTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

    private val listeners = CopyOnWriteArrayList<EndChatTimerListener>()

    fun addListener(listener: EndChatTimerListener) {
        listeners.add(listener)
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates: 4999 ms gives 4 and anything under 1000 ms gives 0. Values
        // past Int range would wrap in toInt.
        listeners.forEach { it.onTick((millisUntilFinished / 1000).toInt()) }
    }

    override fun onFinish() {
        listeners.forEach { it.onFinish() }
    }
}
