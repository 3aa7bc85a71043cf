/*
 * Gets the remaining milliseconds of a wait on each tick, then its end.
 */
package com.zoho.livechat.android.ui.listener

interface ChatWaitingTimerListener {
    fun onWaitingTimerTick(millisUntilFinished: Long)

    fun onWaitingTimerFinish()
}
