package com.zoho.livechat.android.config;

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
}
