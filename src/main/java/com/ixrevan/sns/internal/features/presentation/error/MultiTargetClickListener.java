/*
 * Dispatches a click to one of three static handlers, chosen by an integer type. It passes along
 * the two objects given at construction and the clicked view.
 */
package com.ixrevan.sns.internal.features.presentation.error;

import android.view.View;

import com.ixrevan.sns.internal.core.analytics.Control;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.ui.adapters.viewholder.MessageWidgetBotFileUploadViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesFeedbackViewHolder;
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener;

// Shared click listener; the type selects the handler and how the two targets are used.
public final class MultiTargetClickListener implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;

    public MultiTargetClickListener(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object obj = this.second;
        Object obj2 = this.first;
        // The targets are cast per case, and their roles differ by case. Type 0 takes first as a
        // Control and second as the ErrorClickHandler. Type 1 takes second as the file-upload view
        // holder and first as the item click listener. Any other type takes first as the feedback
        // view holder and second as the chat. A mismatched pair throws ClassCastException.
        switch(type) {
            case 0:
                ErrorClickHandler.handleClick((Control) obj2, (ErrorClickHandler) obj, view);
                return;
            case 1:
                MessageWidgetBotFileUploadViewHolder.n((MessageWidgetBotFileUploadViewHolder) obj, (MessagesItemClickListener) obj2, view);
                return;
            default:
                MessagesFeedbackViewHolder.m((MessagesFeedbackViewHolder) obj2, (SalesIQChat) obj, view);
                return;
        }
    }
}
