package com.zoho.livechat.android.constants

/**
 * Error codes the chat server answers with.
 */
object SalesIQConstants {
    object Error {
        enum class Codes(val code: Int) {
            INVALID_CONVERSATION_ID(1014),
            CHAT_TRANSFER_ALREADY_IN_PROGRESS(1055),
            NO_ONLINE_USER_IN_DEPARTMENT(1056)
        }
    }
}
