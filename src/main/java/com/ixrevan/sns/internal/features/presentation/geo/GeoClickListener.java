/*
 * Routes a click by an integer type fixed at construction. Types 0 to 3 cast the target to a
 * fragment and call that fragment class's static handler with the target and the view. Type 4
 * calls the message holder's own onClick. Any other type treats the target as a ClearableInputView
 * and clears its text. A type that does not match the target's class fails only when the view is
 * clicked.
 */
package com.ixrevan.sns.internal.features.presentation.geo;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.ixrevan.sns.internal.features.presentation.preview.ekyc.EkycPreviewFragment;
import com.ixrevan.sns.internal.features.presentation.preview.selfie.SelfiePreviewFragment;
import com.ixrevan.sns.internal.features.presentation.videoident.presentation.SNSVideoIdentFragment;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesResourceSharingViewHolder;

import widgets.ClearableInputView;

public final class GeoClickListener implements View.OnClickListener
{
    public final int type;
    public final Object target;

    public GeoClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view)
    {
        switch (this.type) {
            case 0: {
                GeoFragment.onActionClicked((GeoFragment)this.target, view);
                break;
            }
            case 1: {
                EkycPreviewFragment.onViewClicked((EkycPreviewFragment)this.target ,view);
                break;
            }
            case 2: {
                SelfiePreviewFragment.onViewClicked((SelfiePreviewFragment)this.target, view);
                break;
            }
            case 3: {
                SNSVideoIdentFragment.onViewClicked((SNSVideoIdentFragment)this.target, view);
                break;
            }
            // Unlike the other cases, this one calls an instance method on the target rather than
            // a static handler.
            case 4: {
                ((MessagesResourceSharingViewHolder)this.target).onClick(view);
                break;
            }
            // Covers every type other than 0 to 4.
            default: {
                final ClearableInputView inputView = (ClearableInputView)this.target;
                final EditText editText = inputView.editText;
                // With no EditText nothing happens, so onInputCleared is never called in that
                // case.
                if (editText != null) {
                    final Editable text = editText.getText();
                    // A null Editable skips the clear, but onInputCleared still runs because an
                    // EditText exists.
                    if (text != null) {
                        text.clear();
                    }
                    inputView.onInputCleared();
                    break;
                }
                break;
            }
        }
    }
    
}
