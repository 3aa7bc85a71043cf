package com.ixrevan.sns.core.data.listener

import android.content.Context
import android.view.View

/**
 * Lets the app show its own view for a scene of a verification step; null keeps the built-in one.
 */
fun interface SNSInstructionsViewHandler {
    fun onVerificationStep(
        context: Context,
        step: String,
        country: String?,
        scene: String,
        position: String,
        subType: String?
    ): View?

    enum class Position(val value: String) {
        FULLSCREEN("fullscreen")
    }
}
