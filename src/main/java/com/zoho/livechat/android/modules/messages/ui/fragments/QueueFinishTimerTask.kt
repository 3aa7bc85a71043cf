/*
 * Runs on a Timer thread and stores the fragment's current context in the shared contextRef. When
 * both the context and the chat exist, it launches a coroutine on the fragment's lifecycle scope
 * that passes the queue start time and the computed end time to handleQueueTimer.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.zoho.livechat.android.utils.LiveChatUtil
import java.util.TimerTask
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * TimerTask that starts the queue finish-timer UI update on the main thread.
 */
class QueueFinishTimerTask(
    private val contextRef: Ref.ObjectRef<Context?>,
    private val fragment: ChatFragment
) : TimerTask() {

    override fun run() {
        contextRef.element = fragment.context
        if (contextRef.element != null && fragment.salesIQChat != null) {
            fragment.lifecycleScope.launch {
                val queueStartTime = fragment.salesIQChat?.queueStartTime
                val queuePosition = fragment.salesIQChat?.queuePosition
                // For example, position 3 and queueEndTime 60 give 180. handleQueueTimer is
                // skipped if the start time or the converted end time is null.
                val endTime = fragment.salesIQChat?.let { queuePosition!! * it.queueEndTime }
                fragment.let {
                    queueStartTime?.let { start ->
                        LiveChatUtil.getInteger(endTime)?.let { end ->
                            it.handleQueueTimer(start, end)
                        }
                    }
                }
            }
            // This is cleared right after launch, before the coroutine has necessarily run.
            fragment.queueFinishTimer = null
        } else {
            LiveChatUtil.log("Fragment context or salesIQChat is null, cannot start queue finish timer")
        }
    }
}
