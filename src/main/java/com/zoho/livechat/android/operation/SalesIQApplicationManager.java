package com.zoho.livechat.android.operation;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * Follows the app's activities so the library knows which screen is in front.
 */
public class SalesIQApplicationManager implements Application.ActivityLifecycleCallbacks {

    /** Set once the channel settings have been fetched at initialisation. */
    public static boolean channels_api_triggered = false;

    /** Whether the channel settings may be fetched again (cleared on logout). */
    public static boolean canInitiateChannelsApi = true;

    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);

    private final Handler handler = new Handler(Looper.getMainLooper());

    public Handler getHandler() {
        return handler;
    }

    public static Activity getCurrentActivity() {
        return currentActivity.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity.get() == activity) {
            currentActivity = new WeakReference<>(null);
        }
    }

    /**
     * The app the library runs in.
     */
    public android.app.Application getApplication() {
        return com.zoho.livechat.android.provider.MobilistenInitProvider.application();
    }
}
