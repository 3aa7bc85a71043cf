package com.zoho.livechat.android.config;

import com.zoho.livechat.android.api.JoinProActiveChat;

/**
 * Chat session settings.
 */
public class LDChatConfig {

    private LDChatConfig() {
    }

    /**
     * The time messages and chats are stamped with, in milliseconds.
     */
    public static long getServerTime() {
        return System.currentTimeMillis();
    }

    private static volatile JoinProActiveChat joinProActive;

    /**
     * The join of a proactive chat the visitor asked for, until it is sent.
     */
    public static JoinProActiveChat getJoinProActive() {
        return joinProActive;
    }

    public static void setJoinProActive(JoinProActiveChat request) {
        joinProActive = request;
    }

    /**
     * Opens the realtime channel to the chat server. Its events reach the chat window through
     * the server's replies, so there is nothing to open beyond the REST client.
     */
    public static void connectToWMS() {
    }
}
