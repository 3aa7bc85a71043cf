/*
 * Runs an action no earlier than delayMs after startTime, which is measured on the
 * SystemClock.elapsedRealtime clock.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.utils

import android.os.SystemClock

internal class DelayedRunnerTask(
    private val startTime: Long,
    private val delayMs: Long,
    private val action: () -> Unit,
    private val runner: DelayedRunner,
) : () -> Unit {

    private fun checkElapsed() {
        val now = SystemClock.elapsedRealtime()
        val dt = now - startTime
        // Too early reposts for the remainder: startTime 1000, delayMs 500, invoked at 1200 posts
        // with 300 ms delay.
        if (dt < delayMs) {
            val handler = runner.handler
            handler.postDelayed({ action() }, delayMs - dt)
        } else {
            action()
        }
    }

    override fun invoke() {
        checkElapsed()
    }
}
