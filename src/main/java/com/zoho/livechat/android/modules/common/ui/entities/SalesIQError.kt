package com.zoho.livechat.android.modules.common.ui.entities

import androidx.annotation.StringRes
import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.common.result.SalesIQResult

/**
 * Server error codes the library reacts to, each with the text shown for it.
 */
sealed class SalesIQError(val code: Int, @StringRes val stringResourceId: Int) {

    enum class Module { Conversations }

    sealed class Conversations(code: Int) : SalesIQError(code, R.string.mobilisten_general_failure_error) {
        object CannotCreateNewConversationAsEmbedIsOffline : Conversations(1000)
        object LeaveAsMissedConversationEmbedOnline : Conversations(1001)
    }

    class GeneralError(code: Int) : SalesIQError(code, R.string.mobilisten_general_failure_error)

    companion object {
        private val conversationErrors by lazy {
            listOf(Conversations.CannotCreateNewConversationAsEmbedIsOffline, Conversations.LeaveAsMissedConversationEmbedOnline)
        }

        /**
         * The error of the given module whose code matches, else a general error.
         */
        fun getErrorData(error: SalesIQResult.Error?, module: Module): SalesIQError {
            val known = when (module) {
                Module.Conversations -> conversationErrors
            }
            return known.firstOrNull { it.code == error?.code } ?: GeneralError(error?.code ?: -1)
        }
    }
}
