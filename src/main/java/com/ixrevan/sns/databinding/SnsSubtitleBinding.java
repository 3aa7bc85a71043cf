/*
 * Wraps an inflated layout whose root is a LinearLayout holding a subtitle and a title text view,
 * and exposes them as final fields. bind checks that both children are present and then builds the
 * holder, while getRoot returns the LinearLayout.
 */
package com.ixrevan.sns.databinding;

import android.view.View;
import android.widget.LinearLayout;

import com.ixrevan.sns.R;
import com.ixrevan.sns.core.widget.SNSH1TextView;
import com.ixrevan.sns.core.widget.SNSSubtitle2TextView;

public final class SnsSubtitleBinding implements p4.a_2 {
    public final LinearLayout rootView;
    public final SNSSubtitle2TextView snsSubtitle;
    public final SNSH1TextView snsTitle;

    public SnsSubtitleBinding(LinearLayout linearLayout, SNSSubtitle2TextView sNSSubtitle2TextView, SNSH1TextView sNSH1TextView) {
        this.rootView = linearLayout;
        this.snsSubtitle = sNSSubtitle2TextView;
        this.snsTitle = sNSH1TextView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static SnsSubtitleBinding bind(View view) {
        int i = R.id.sns_subtitle;
        SNSSubtitle2TextView sNSSubtitle2TextView = (SNSSubtitle2TextView) Ac.b_2.j(view, i);
        if (sNSSubtitle2TextView != null) {
            i = R.id.sns_title;
            SNSH1TextView sNSH1TextView = (SNSH1TextView) Ac.b_2.j(view, i);
            if (sNSH1TextView != null) {
                return new SnsSubtitleBinding((LinearLayout) view, sNSSubtitle2TextView, sNSH1TextView);
            }
        }
        // i still holds the ID of the lookup that returned null, so a missing subtitle reports
        // sns_subtitle and the title lookup is never tried; getResourceName supplies the full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
