/*
 * Three exclusive choices of channel: chat only, call only, or both together.
 */
package com.zoho.livechat.android.modules.conversations.models

enum class CommunicationMode {
    CHAT,
    CALL,
    CHAT_AND_CALL
}
