/*
 * The two kinds of conversation, text chat or audio, that repository calls accept.
 */
package com.zoho.livechat.android.modules.conversations.domain.entities

enum class ConversationType {
    Chat,
    Audio;
}
