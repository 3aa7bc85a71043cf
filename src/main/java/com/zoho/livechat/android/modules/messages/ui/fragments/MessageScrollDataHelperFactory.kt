/*
 * Singleton factory implementing a no-argument function type; each call builds a new
 * ChatFragment.MessageScrollDataHelper.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

internal object MessageScrollDataHelperFactory : () -> ChatFragment.MessageScrollDataHelper {
    override fun invoke(): ChatFragment.MessageScrollDataHelper =
        ChatFragment.MessageScrollDataHelper()
}
