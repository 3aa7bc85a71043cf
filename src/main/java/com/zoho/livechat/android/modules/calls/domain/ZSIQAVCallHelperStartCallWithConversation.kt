/*
 * Turns a coroutine continuation into a Boolean callback that resumes it with whether the consent
 * settings were shown.
 */
package com.zoho.livechat.android.modules.calls.domain

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

private fun startCallWithConversationConsentCallback(continuation: Continuation<Boolean>) =
    fun(isConsentSettingsShown: Boolean) {
        continuation.resume(isConsentSettingsShown)
    }
