/*
 * Lists the ways a department can be reached: chat, call, or both.
 */
package com.zoho.livechat.android.modules.core.domain.enums

enum class CommunicationMode { CHAT, CALL, CHAT_AND_CALL }
