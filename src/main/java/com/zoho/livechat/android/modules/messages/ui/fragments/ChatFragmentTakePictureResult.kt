package com.zoho.livechat.android.modules.messages.ui.fragments

import android.app.Activity
import androidx.activity.result.ActivityResult

/**
 * Handles result from taking a picture. The captured media is processed
 * only when the result is OK.
 */
internal suspend fun ChatFragment.handleTakePictureResult(activityResult: ActivityResult) {
    // A cancelled or failed capture is ignored, so no media is processed.
    if (activityResult.resultCode != Activity.RESULT_OK) return
    onMediaCaptured()
}
