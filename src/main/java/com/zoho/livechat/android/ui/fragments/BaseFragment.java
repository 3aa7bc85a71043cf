/*
 * Base for the library's fragments. It re-applies the chosen language to the fragment's resources
 * on creation and whenever the fragment is shown or hidden, and it posts a delayed
 * PaymentRequestTab task on resume. Subclasses must handle back presses and network changes, while
 * the other hooks do nothing or return false.
 */
package com.zoho.livechat.android.ui.fragments;



import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.MenuItem;

import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.Locale;

/**
 * Base Fragment class for Livechat.
 */
public abstract class BaseFragment extends Fragment {

    public abstract boolean onBackPressed();
    public abstract void onNetworkChange(boolean isConnected);

    public void onBroadcastMessageReceived(Bundle bundle) {

    }

    /**
     * Uses LiveChatUtil.getLanguageOrNull when it is non-blank, otherwise the system's first
     * locale, and writes the result into this fragment's resources. Any exception is only logged.
     */
    public void applyLocale() {
        try {
            String locale = LiveChatUtil.getLanguageOrNull();
            Configuration configuration = new Configuration();
            Locale localeToUse = null;
            if (locale != null && !locale.trim().isEmpty()) {
                // Special cases: zh_TW becomes language zh with country TW, and id becomes the
                // older code in. Anything else, such as fr, is used as a bare language code.
                if (locale.equalsIgnoreCase("zh_TW") || locale.equalsIgnoreCase("zh_tw")) {
                    localeToUse = new Locale("zh", "TW");
                } else if (locale.equalsIgnoreCase("id")) {
                    localeToUse = new Locale("in");
                } else {
                    localeToUse = new Locale(locale);
                }
                // Only a configured language changes the process-wide default locale; the system
                // fallback leaves it alone.
                Locale.setDefault(localeToUse);
            } else {
                LocaleList locales = Resources.getSystem().getConfiguration().getLocales();
                if (locales.isEmpty()) {
                    localeToUse = Resources.getSystem().getConfiguration().locale;
                } else {
                    localeToUse = locales.get(0);
                }
            }
            configuration.locale = localeToUse;
            configuration.setLocale(localeToUse);
            configuration.setLayoutDirection(localeToUse);
            getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }
    }

    public void onWindowInsetsApplied(WindowInsetsCompat windowInsets) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so anything resolved during creation already uses the chosen
        // locale.
        applyLocale();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        applyLocale();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts only when both the application manager and its handler exist, and the task runs
        // about one second later.
        if (ZohoLiveChat.getApplicationManager() != null && ZohoLiveChat.getApplicationManager().getHandler() != null) {
            ZohoLiveChat.getApplicationManager().getHandler().postDelayed(() -> onNetworkChange(DeviceConfig.isConnectedToInternet()), 1000);
        }
    }

    public void onQueryTextChange(String s) {
    }

    public boolean onMenuItemActionCollapse(MenuItem item) {
        return false;
    }

    public boolean onMenuItemActionExpand(MenuItem item) {
        return false;
    }
}
