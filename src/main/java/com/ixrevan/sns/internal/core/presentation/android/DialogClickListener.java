/*
 * Click listener shared by several callers, with kind choosing the handler and the meaning of
 * target and extra. Kind 0 is the alert dialog positive button with a Function0 and an Activity.
 * Kind 1 passes a ChatFragment and a String to ChatFragment.y, and any other value passes a
 * ChatFragment and a Message to ChatFragment.j.
 */
package com.ixrevan.sns.internal.core.presentation.android;

import android.app.Activity;
import android.content.DialogInterface;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment;

import kotlin.jvm.functions.Function0;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public DialogClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index i is forwarded unchanged to whichever handler runs, and a target or
        // extra of the wrong type fails its cast at click time.
        int i2 = this.kind;
        if (i2 == 0) {
            AlertDialogs.onPositiveClick((Function0) this.target, (Activity) this.extra, dialogInterface, i);
        } else if (i2 == 1) {
            ChatFragment.y((ChatFragment) this.target, (String) this.extra, dialogInterface, i);
        } else {
            ChatFragment.j((ChatFragment) this.target, (Message) this.extra, dialogInterface, i);
        }
    }
}
