package com.zoho.livechat.android.operation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zoho.livechat.android.provider.MobilistenInitProvider;
import com.zoho.livechat.android.ui.activities.ChatActivity;

/**
 * A step the app posts on the library's main handler once the visitor is registered, written from
 * its caller (LiveChatOpenCoroutine posts kind 1): kind 1 opens the chat window for a new chat,
 * from the activity in front, or from the application as a new task when none is.
 */
public final class a_2 implements Runnable {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind != 1) {
            return;
        }
        Activity activity = SalesIQApplicationManager.getCurrentActivity();
        Context context = activity != null ? activity : MobilistenInitProvider.application();
        Intent intent = new Intent(context, ChatActivity.class);
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
