/*
 * Declares the public error type, which carries a numeric code and a message. Codes in the 600s
 * cover general and conversation errors, and codes in the 700s cover call errors. The ChatError
 * and CallError subclasses take 620, 621, 630 and 631. Fixed errors are singleton objects, so they
 * can be compared by identity. DynamicError carries any code and message chosen at runtime.
 */
package com.zoho.livechat.android.modules.common.ui.result.entities

/**
 * Public error: a numeric code and a message.
 */
sealed class SalesIQError(val code: Int, val message: String?) {
    /**
     * Codes 600 to 608 run without gaps; 620, 621, 630 and 631 are held by ChatError and
     * CallError, so a new fixed error needs a code clear of these.
     */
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

    // Calls
    object CallsDisabled : SalesIQError(700, "Calls are disabled")
    object CallDepartmentNotAvailable : SalesIQError(701, "No department is available for calls")
    object CallAlreadyInProgress : SalesIQError(702, "A call is already in progress")
    object ActiveCallDisplayed : SalesIQError(703, "The call in progress is displayed")
    object NoCallInProgress : SalesIQError(704, "No call in progress")
    object CallNotAvailable : SalesIQError(705, "Call not available")
    object UnableToInitiateCall : SalesIQError(706, "Unable to initiate the call")
    object CallInitiationFailedWithSDK : SalesIQError(707, "The calls library could not start the call")
    object CallFailedWithInvalidDepartment : SalesIQError(708, "None of the given departments takes calls")
    object InvalidDepartment : SalesIQError(709, "Invalid department")
    object ChatAlreadyExistsWithParallelConversationsDisabled :
        SalesIQError(710, "A conversation is open and parallel conversations are disabled")
    object CallNotAllowedForBotConversation : SalesIQError(711, "Calls are not allowed in a bot conversation")
    object CallDisabledForConnectedOperator : SalesIQError(712, "The connected operator does not take calls")
    object CallNotAllowedForEndedOrMissedConversation : SalesIQError(713, "Calls are not allowed in an ended or missed conversation")
    object ThisChatHasNotBeenAssociatedWithAnyOperator : SalesIQError(714, "This chat has not been associated with any operator")
    object RecordingConsentDeclined : SalesIQError(715, "Call recording consent declined")
    object OfflineCallConsentDeclined : SalesIQError(716, "Offline call consent declined")
    object ChatConsentDeclined : SalesIQError(717, "Chat consent declined")

    /**
     * Its code is not checked, so it may repeat a fixed error's code. With no equals defined, two
     * DynamicErrors with the same code and message are still unequal.
     */
    class DynamicError(code: Int, message: String?) : SalesIQError(code, message)
}
