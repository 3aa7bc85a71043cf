/*
 * One click listener type serving six call sites: mode picks a static handler, and host and target
 * are cast to that handler's parameter types, then passed along with the clicked view. All three
 * fields are final, so a listener keeps its handler for its lifetime.
 */
package com.ixrevan.sns.core.presentation.form.viewadapter;

import android.view.View;

import com.ixrevan.sns.internal.core.presentation.form.model.FormItem;
import com.ixrevan.sns.internal.features.presentation.videoident.presentation.SNSVideoIdentFragment;
import com.ixrevan.sns.internal.features.presentation.videoident.presentation.SNSViewState;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesAttachmentViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesImageViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetSliderViewHolder;
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener;

import java.io.File;

public final class ViewClickListener implements View.OnClickListener {
    public final int mode;
    public final Object host;
    public final Object target;

    /**
     * Nothing is checked here; a host or target of the wrong type only fails with
     * ClassCastException when the view is clicked.
     */
    public ViewClickListener(int mode, Object host, Object target) {
        this.mode = mode;
        this.host = host;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                a_2.a((a_2) this.host, (FormItem.Action) this.target, view);
                return;
            case 1:
                com.ixrevan.sns.internal.features.presentation.status.b_2.a((com.ixrevan.sns.internal.features.presentation.status.b_2) this.host, (com.ixrevan.sns.internal.features.presentation.status.f_2) this.target, view);
                return;
            case 2:
                // Here host is the view state and target the fragment.
                SNSVideoIdentFragment.w((SNSViewState.StateWithVideo) this.host, (SNSVideoIdentFragment) this.target, view);
                return;
            case 3:
                MessagesAttachmentViewHolder.n((MessagesAttachmentViewHolder) this.host, (File) this.target, view);
                return;
            case 4:
                MessagesImageViewHolder.p((MessagesImageViewHolder) this.host, (MessagesItemClickListener) this.target, view);
                return;
            // Every mode other than 0 to 4, negative values included, lands on the slider handler.
            default:
                MessagesWidgetSliderViewHolder.n((MessagesWidgetSliderViewHolder) this.host, (MessagesItemClickListener) this.target, view);
                return;
        }
    }
}
