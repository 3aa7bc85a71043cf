package com.zoho.livechat.android.ui

import android.os.CountDownTimer
import com.zoho.livechat.android.ui.listener.QueueTimerListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Counts down the time a waiting visitor is estimated to spend in the queue.
 */
class QueueTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

    private val listeners = CopyOnWriteArrayList<QueueTimerListener>()

    fun addListener(listener: QueueTimerListener) {
        listeners.add(listener)
    }

    override fun onTick(millisUntilFinished: Long) {
        listeners.forEach { it.onQueueTick(millisUntilFinished) }
    }

    override fun onFinish() {
        listeners.forEach { it.onQueueFinish() }
    }
}
