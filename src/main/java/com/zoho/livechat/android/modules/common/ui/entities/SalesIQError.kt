/*
 * Maps a server error code to one of a fixed set of error objects, each holding the code and a
 * string resource for the text shown. getErrorData chooses the candidate list for the given module
 * and returns the first entry whose code equals the error's code, else GeneralError. Every object
 * shown uses the same general failure string.
 */
package com.zoho.livechat.android.modules.common.ui.entities

import androidx.annotation.StringRes
import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.common.result.SalesIQResult

/**
 * Server error codes the library reacts to, each with the text shown for it.
 */
sealed class SalesIQError(val code: Int, @StringRes val stringResourceId: Int) {

    enum class Module { Conversations, Trigger }

    sealed class Conversations(code: Int) : SalesIQError(code, R.string.mobilisten_general_failure_error) {
        object CannotCreateNewConversationAsEmbedIsOffline : Conversations(1000)
        object LeaveAsMissedConversationEmbedOnline : Conversations(1001)
        object ConnectedChatCannotBeMissed : Conversations(1006)
    }

    sealed class Trigger(code: Int) : SalesIQError(code, R.string.mobilisten_general_failure_error) {
        object TriggerNotAvailable : Trigger(1607)
    }

    object GeneralError : SalesIQError(-1, R.string.mobilisten_general_failure_error)

    companion object {
        private val conversationErrors by lazy {
            listOf(Conversations.CannotCreateNewConversationAsEmbedIsOffline, Conversations.LeaveAsMissedConversationEmbedOnline, Conversations.ConnectedChatCannotBeMissed)
        }

        /**
         * The error of the given module whose code matches, else a general error.
         */
        fun getErrorData(error: SalesIQResult.Error?, module: Module): SalesIQError {
            val known = when (module) {
                Module.Conversations -> conversationErrors
                Module.Trigger -> listOf(Trigger.TriggerNotAvailable)
            }
            // A null error gives a null code that no entry equals, so it yields GeneralError; code
            // 1006 gives ConnectedChatCannotBeMissed under Module.Conversations but GeneralError
            // under Module.Trigger.
            return known.firstOrNull { it.code == error?.code } ?: GeneralError
        }
    }
}
