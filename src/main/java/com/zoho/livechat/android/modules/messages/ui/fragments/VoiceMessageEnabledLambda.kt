/*
 * Wraps LiveChatUtil.isVoiceMessageEnabled as a no-argument Boolean function, checking it again on
 * each invoke.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.utils.LiveChatUtil

internal object VoiceMessageEnabledLambda : () -> Boolean {
    override operator fun invoke(): Boolean {
        return LiveChatUtil.isVoiceMessageEnabled()
    }
}
