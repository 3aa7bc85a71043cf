/*
 * Single click listener that hands a click to a static handleClick on one of several screen types.
 * The type is fixed by the int clickAction given at construction, and the receiver is cast to that
 * type. The caller must therefore pair each action with a receiver of the matching class.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo;

import android.view.View;

import com.ixrevan.sns.core.presentation.base.BaseScreen;
import com.ixrevan.sns.internal.features.presentation.esign.EsignFragment;
import com.ixrevan.sns.internal.features.presentation.otp.OtpFragment;
import com.ixrevan.sns.internal.features.presentation.preview.photo.PhotoPreviewHandler;

// Routes a click to the screen selected by clickAction
public final class ClickDispatcher implements View.OnClickListener {

        public final int clickAction;
        public final BaseScreen receiver;

        public ClickDispatcher(BaseScreen receiver, int clickAction) {
            this.clickAction = clickAction;
            this.receiver = receiver;
        }

        @Override
        public final void onClick(View view) {
            // 0 goes to PhotoCaptureFragment, 1 to EsignFragment, 2 to OtpFragment and any other
            // value to PhotoPreviewHandler. A receiver of the wrong type throws ClassCastException
            // at click time, not at construction.
            switch (clickAction) {
                case 0:
                    PhotoCaptureFragment.handleClick((PhotoCaptureFragment) this.receiver, view);
                    return;
                case 1:
                    EsignFragment.handleClick((EsignFragment) this.receiver, view);
                    return;
                case 2:
                    OtpFragment.handleClick((OtpFragment) this.receiver, view);
                    return;
                default:
                    PhotoPreviewHandler.handleClick((PhotoPreviewHandler) this.receiver, view);
                    return;
            }
        }
}
