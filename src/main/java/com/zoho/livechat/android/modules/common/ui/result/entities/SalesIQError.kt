package com.zoho.livechat.android.modules.common.ui.result.entities

/**
 * Public error: a numeric code and a message.
 */
sealed class SalesIQError(val code: Int, val message: String?) {
    object UnknownError : SalesIQError(600, "Unknown error")
    object NoInternet : SalesIQError(601, "No internet connection")
    object InvalidConversationId : SalesIQError(602, "Invalid conversation id")
    object ConversationNotAvailable : SalesIQError(603, "Conversation not available")
    object ConversationHistoryDisabled : SalesIQError(604, "Conversation history is disabled")
    object KnowledgeBaseDisabled : SalesIQError(605, "Knowledge base is disabled")
    object InvalidResourceId : SalesIQError(606, "Invalid resource id")
    object NoTriggerAvailable : SalesIQError(607, "No trigger available")
    object WaitingForUserInputToStartChatAsPreChatFormEnabled :
        SalesIQError(608, "Waiting for user input to start chat as pre-chat form is enabled")

    class DynamicError(code: Int, message: String?) : SalesIQError(code, message)
}
