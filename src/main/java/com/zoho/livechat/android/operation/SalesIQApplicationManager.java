package com.zoho.livechat.android.operation;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.constants.SystemUtil;
import com.zoho.livechat.android.modules.messages.ui.MessagesUtil;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Follows the app's activities so the library knows which screen is in front. While the visitor
 * takes a screenshot for the chat, each screen of the app gets a button that captures it and
 * takes the visitor back to the chat.
 */
public class SalesIQApplicationManager {

    /** Set once the channel settings have been fetched at initialisation. */
    public static boolean channels_api_triggered = false;

    /** Whether the channel settings may be fetched again (cleared on logout). */
    public static boolean canInitiateChannelsApi = true;

    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);

    private static final List<WeakReference<View>> screenshotWindows = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());

    /** The callbacks the library registers with the app. */
    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            SalesIQApplicationManager.onActivityResumed(activity);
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
    };

    public Handler getHandler() {
        return handler;
    }

    public static Activity getCurrentActivity() {
        return currentActivity.get();
    }

    /** The activity is in front; while a screenshot is asked for, it gets the capture button. */
    public static void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        if (SystemUtil.getIstakescreenshot() && !(activity instanceof ChatActivity)) {
            showScreenshotWindow(activity);
        }
    }

    /** Takes the capture buttons off every screen and ends the screenshot. */
    public static void removeAllScreenshotWindows() {
        removeScreenshotButtons();
        SystemUtil.setIstakescreenshot(false);
    }

    private static void removeScreenshotButtons() {
        for (WeakReference<View> reference : screenshotWindows) {
            View view = reference.get();
            if (view != null && view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
        screenshotWindows.clear();
    }

    private static void showScreenshotWindow(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        if (!(decorView instanceof FrameLayout) || decorView.findViewById(R.id.siq_screenshot_button) != null) {
            return;
        }
        Button button = new Button(activity);
        button.setId(R.id.siq_screenshot_button);
        button.setText(R.string.livechat_messages_sharescreenshot);
        button.setOnClickListener(v -> captureScreenshot(activity, (FrameLayout) decorView));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        ((FrameLayout) decorView).addView(button, params);
        screenshotWindows.add(new WeakReference<>(button));
    }

    /** Draws the screen without the button into a file, then opens the chat that asked for it. */
    private static void captureScreenshot(Activity activity, FrameLayout decorView) {
        removeScreenshotButtons();
        try {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(decorView.getWidth(), 1), Math.max(decorView.getHeight(), 1), Bitmap.Config.ARGB_8888);
            decorView.draw(new Canvas(bitmap));
            File file = new File(activity.getCacheDir(), "screenshot_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream stream = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            }
            SystemUtil.setScreenurl(file);
            activity.startActivity(new Intent(activity, ChatActivity.class).putExtra("chid", MessagesUtil.getScreenShotRequestedChatId()));
        } catch (Exception exception) {
            LiveChatUtil.log(exception);
            SystemUtil.setIstakescreenshot(false);
        }
    }

    /**
     * The app the library runs in.
     */
    public android.app.Application getApplication() {
        return com.zoho.livechat.android.provider.MobilistenInitProvider.application();
    }
}
