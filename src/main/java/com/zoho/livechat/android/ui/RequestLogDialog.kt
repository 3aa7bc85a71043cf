/*
 * Keeps the requested log lines until showDialog builds a dialog with one line per row and two
 * buttons that both report to one listener.
 */
package com.zoho.livechat.android.ui

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.zoho.livechat.android.R

/**
 * Shows the log lines an operator asked for, and lets the visitor send them or not.
 */
class RequestLogDialog(private val activity: Activity?, private val listener: DialogInterface.OnClickListener) {
    private var logs: List<String> = emptyList()

    /**
     * Must be called before showDialog, or the message is empty.
     */
    fun init(logs: List<String>) {
        this.logs = logs
    }

    fun showDialog() {
        // Without an activity, nothing is shown.
        val activity = activity ?: return
        // Both buttons share the listener, which tells them apart by its which argument:
        // BUTTON_POSITIVE or BUTTON_NEGATIVE.
        AlertDialog.Builder(activity)
            .setTitle(R.string.livechat_requestlog_title)
            .setMessage(logs.joinToString("\n"))
            .setPositiveButton(R.string.livechat_requestlog_positive_button, listener)
            .setNegativeButton(R.string.livechat_requestlog_negative_button, listener)
            .show()
    }
}
