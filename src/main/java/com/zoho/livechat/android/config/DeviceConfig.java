/*
 * Static helpers for device state and chat-window state. Connectivity, display size, density and
 * fonts come from the application's system services and resources, and preferences come from
 * DataModule. Whether the chat window is open, opening or live, which chat it shows, and its
 * listener are kept in volatile static fields that other code sets and reads.
 */
package com.zoho.livechat.android.config;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;

import com.zoho.livechat.android.modules.common.DataModule;
import com.zoho.livechat.android.operation.SalesIQApplicationManager;
import com.zoho.livechat.android.provider.MobilistenInitProvider;

/**
 * Device facts and the library's plain preferences.
 */
public class DeviceConfig {

    private DeviceConfig() {
    }

    public static SharedPreferences getPreferences() {
        return DataModule.getSharedPreferences();
    }

    /**
     * The title of the app screen the visitor is on, sent with new chats.
     */
    public static String getCurrentAppPageTitle() {
        Activity activity = SalesIQApplicationManager.getCurrentActivity();
        if (activity == null || activity.getTitle() == null) {
            return null;
        }
        return activity.getTitle().toString();
    }

    public static boolean isConnectedToInternet() {
        try {
            ConnectivityManager manager = (ConnectivityManager) MobilistenInitProvider.application().getSystemService(Context.CONNECTIVITY_SERVICE);
            // Checks only the internet capability the active network declares; any exception while
            // asking counts as offline.
            NetworkCapabilities capabilities = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
            return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        } catch (Exception e) {
            return false;
        }
    }

    public static String getUserAgentDetails() {
        return "Android " + Build.VERSION.RELEASE + "; " + Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static Typeface getRegularFont() {
        return Typeface.create("sans-serif", Typeface.NORMAL);
    }

    public static Typeface getMediumFont() {
        return Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }

    /**
     * Each field is volatile, so a write shows up on other threads, but pairs such as chatUILive
     * and liveChatId are written one after the other, not as one atomic step.
     */
    private static volatile boolean chatUILive;
    private static volatile boolean chatUiOpening;
    private static volatile String liveChatId;
    private static volatile String connectedChatIdIfChatWindowInBackground;
    private static volatile ChatUIListener chatUIListener;

    /**
     * Told when the chat window opens or closes.
     */
    public interface ChatUIListener {
        void onChatUIOpened(boolean isOpened);
    }

    public static int dpToPx(float dp) {
        // For example, 16 dp at density 2.75 gives 44 px; halves round up, so 10 dp at density
        // 2.25 gives 22.5, which becomes 23.
        return Math.round(dp * MobilistenInitProvider.application().getResources().getDisplayMetrics().density);
    }

    public static int getFullDisplayHeight() {
        return MobilistenInitProvider.application().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getFullDisplayWidth() {
        return MobilistenInitProvider.application().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Whether the chat window shows chat chatId now.
     */
    public static void setChatUILive(boolean isLive, String chatId) {
        chatUILive = isLive;
        // Marking the window not live also forgets the chat id, so getLiveChatId stays null until
        // a new id is set.
        liveChatId = isLive ? chatId : null;
    }

    public static void setChatUILive(boolean isLive) {
        // Leaves liveChatId as it was: after setChatUILive(true, "a"), then setChatUILive(false),
        // then setChatUILive(true), getLiveChatId returns "a" again.
        chatUILive = isLive;
    }

    public static boolean getChatUILive() {
        return chatUILive;
    }

    public static String getLiveChatId() {
        // While the window is not live, the stored id is hidden, not cleared.
        return chatUILive ? liveChatId : null;
    }

    public static void setChatUiOpening(boolean isOpening) {
        chatUiOpening = isOpening;
    }

    public static boolean isChatUiOpening() {
        return chatUiOpening;
    }

    public static void setConnectedChatIdIfChatWindowInBackground(String chatId) {
        connectedChatIdIfChatWindowInBackground = chatId;
    }

    public static String getConnectedChatIdIfChatWindowInBackground() {
        return connectedChatIdIfChatWindowInBackground;
    }

    public static void setChatUIListener(ChatUIListener listener) {
        chatUIListener = listener;
    }

    public static ChatUIListener getChatUIListener() {
        return chatUIListener;
    }

    /**
     * The regular and medium font files the app configured, or null for the system fonts.
     */
    public static String getRegularFontPath(com.zoho.commons.InitConfig initConfig) {
        // A null InitConfig means there is no custom font file.
        return initConfig == null ? null : initConfig.getRegularFontPath();
    }

    public static String getMediumFontPath(com.zoho.commons.InitConfig initConfig) {
        return initConfig == null ? null : initConfig.getMediumFontPath();
    }
}
