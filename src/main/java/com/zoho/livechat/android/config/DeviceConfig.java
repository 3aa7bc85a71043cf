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
}
