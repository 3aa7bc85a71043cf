/*
 * Cancel listener shared by two callers and chosen by kind: 0 hands the Function0 target to
 * AlertDialogs.onCancel, and any other value hands the target to ChatFragment.T.
 */
package com.ixrevan.sns.internal.core.presentation.android;

import android.content.DialogInterface;

import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment;

import kotlin.jvm.functions.Function0;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final Object target;

    public DialogCancelListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        if (this.kind != 0) {
            // target must be the type its kind expects, or the cast throws ClassCastException when
            // the dialog is cancelled.
            ChatFragment.T((ChatFragment) this.target, dialogInterface);
        } else {
            AlertDialogs.onCancel((Function0) this.target, dialogInterface);
        }
    }
}
