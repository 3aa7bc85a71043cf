/*
 * Builds app alert dialogs from a message, a positive and a negative label, and two optional
 * callbacks. create wires the buttons and the cancel listener to listener objects tagged with kind
 * 0, and the click and cancel ones route back to the static handlers here. Each handler dismisses
 * the dialog before running its callback.
 */
package com.ixrevan.sns.internal.core.presentation.android;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.ixrevan.sns.core.widget.SNSAlertDialogBuilder;
import com.ixrevan.sns.internal.core.common.IdGenerator;

import kotlin.jvm.functions.Function0;

public final class AlertDialogs {
    public static final AlertDialogs INSTANCE = new AlertDialogs();

    // Bits 16 and 32 of the mask leave the negative and positive callbacks unset.
    public static AlertDialog createDefault$default(AlertDialogs alertDialogs, Activity activity, CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, Function0 function0, Function0 function02, int i, Object obj) {
        if ((i & 16) != 0) {
            function0 = null;
        }
        if ((i & 32) != 0) {
            function02 = null;
        }
        // Other mask bits are ignored; e.g. mask 48 clears both callbacks, so cancelling only
        // dismisses and the positive button opens settings.
        return alertDialogs.create(activity, charSequence, charSequence2, charSequence3, function0, function02);
    }

    public final AlertDialog create(Activity activity, CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, Function0 function0, Function0 function02) {
        // charSequence2 labels the positive button and charSequence3 the negative one; function0
        // goes both to the negative button's listener and to the cancel listener, so a back-press
        // or outside-touch cancel runs it too.
        return new SNSAlertDialogBuilder(activity).setMessage(charSequence).setNegativeButton(charSequence3, new SliderValueProvider(0, function0)).setPositiveButton(charSequence2, new DialogClickListener(0, function02, activity)).setOnCancelListener(new DialogCancelListener(0, function0)).create();
    }

    /**
     * The dialog is dismissed before the callback runs; with no callback,
     * the app's settings screen is opened instead.
     */
    public static final void onPositiveClick(Function0 function0, Activity activity, DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        if (function0 != null) {
            function0.invoke();
        } else {
            IdGenerator.openAppSettings(activity);
        }
    }

    public static final void onNegativeClick(Function0 function0, DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        if (function0 != null) {
            function0.invoke();
        }
    }

    public static final void onCancel(Function0 function0, DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        if (function0 != null) {
            function0.invoke();
        }
    }
}
