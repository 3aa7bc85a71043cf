package com.zoho.livechat.android.modules.common.ui.result.entities

/**
 * Why a chat could not be started, as the chat listeners are told.
 */
sealed class ChatError(code: Int, message: String?) : SalesIQError(code, message) {
    class CreationFailed(message: String?) : ChatError(620, message)
    class TriggerFailed(message: String?) : ChatError(621, message)
}
