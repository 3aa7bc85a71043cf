package com.zoho.livechat.android.ui.listener

/** Told each second of a queue countdown, and when it ends. */
interface QueueTimerListener {
    fun onQueueTick(time: Long)

    fun onQueueFinish()
}
