/*
 * Adapts a Boolean callback to the core completion listener and passes the consent value to
 * onResult unchanged, without logging.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.zsiqcore.av.listeners.ZSIQEventCompletionListener

internal class PositiveButtonClickHandler(private val listener: ZSIQEventCompletionListener<Boolean>) : ((Boolean) -> Unit) {
    override fun invoke(consent: Boolean) {
        listener.onResult(consent)
    }
}
