/*
 * Routes one Android dialog click to one of four handlers, picked by an integer fixed at
 * construction, so a single listener class can serve several dialogs. Each caller pairs a kind
 * with the object its handler needs. The dialog interface and the clicked button index are
 * forwarded unchanged.
 */
package com.ixrevan.sns.internal.core.presentation.common;

import android.content.DialogInterface;

import com.ixrevan.sns.internal.features.presentation.common.BasePhotoPickerFragment;
import com.ixrevan.sns.internal.features.presentation.preview.photo.PhotoPreviewHandler;
import com.zoho.livechat.android.modules.calls.domain.CallApiImpl;
import com.zoho.zsiqcore.av.listeners.ZSIQEventCompletionListener;

/** Forwards a dialog click to the handler selected by {@link #kind}, passing {@link #target} along. */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Values 0, 1 and 2 select a specific handler. Any other value, negatives included, falls to
     * the default branch.
     */
    public final int kind;
    /**
     * The target is cast only when a click arrives. A kind paired with an object of the wrong type
     * throws ClassCastException at click time, not when the listener is built.
     */
    public final Object target;

    public DialogClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                GalleryPermissionHandler.onDialogClick((GalleryPermissionHandler) this.target, dialogInterface, i);
                return;
            case 1:
                BasePhotoPickerFragment.ResultDialogSuspend.onNeutralClick((BasePhotoPickerFragment) this.target, dialogInterface, i);
                return;
            case 2:
                PhotoPreviewHandler.onDialogClick((PhotoPreviewHandler) this.target, dialogInterface, i);
                return;
            default:
                CallApiImpl.a((ZSIQEventCompletionListener) this.target, dialogInterface, i);
                return;
        }
    }
}
