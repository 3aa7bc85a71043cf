package com.zoho.messenger.api.constants;

/**
 * What a member is doing in a chat, sent as an info message.
 */
public enum ChatInfoMessage {
    TYPING,
    TEXT_ENTERED,
    IDLE
}
