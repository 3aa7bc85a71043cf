package com.zoho.livechat.android.modules.messages.ui.fragments

import androidx.activity.result.ActivityResult

/**
 * A result without data passes a null uri to sendFileWithUri.
 */
internal suspend fun ChatFragment.sendFileFromResult(result: ActivityResult) {
    val uri = result.data?.data
    sendFileWithUri(uri)
}
