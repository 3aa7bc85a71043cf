package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.DialogInterface
import com.zoho.livechat.android.ui.RequestLogDialog
import com.zoho.salesiqembed.ktx.isNotNull

/**
 * Builds and displays the request-log confirmation dialog.
 */
internal fun ChatFragment.showRequestLog(logs: ArrayList<String>) {
    // Buttons other than negative and positive leave the dialog open.
    val dialog = RequestLogDialog(activity, DialogInterface.OnClickListener { dialogInterface, i ->
        when (i) {
            DialogInterface.BUTTON_NEGATIVE -> dialogInterface.dismiss()
            DialogInterface.BUTTON_POSITIVE -> {
                // Logs are sent only when both the visitor id and the chat id are known
                if (salesIQChat?.visitorid.isNotNull() && salesIQChat?.chid.isNotNull()) {
                    chatViewModel.sendLog(salesIQChat?.visitorid, salesIQChat?.convID, salesIQChat?.chid, logs)
                }
                // The dialog is dismissed whether or not the log was sent.
                dialogInterface.dismiss()
            }
        }
    })
    // The same list shown here is the one sent on the positive button.
    dialog.init(logs)
    dialog.showDialog()
}
