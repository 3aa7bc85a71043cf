/*
 * Wraps the inflated sns_mrtd_read layout, whose root must be a FrameLayout. It looks up no child
 * views.
 */
package com.ixrevan.sns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixrevan.sns.R;

/** Binding of the NFC chip screen's layout (sns_mrtd_read); the screen looks its views up by id. */
public final class MrtdReadBinding implements p4.a_2 {
    public final FrameLayout rootView;

    private MrtdReadBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static MrtdReadBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added by hand below, so parent must be non-null
        // when attachToParent is true. The cast throws if the root isn't a FrameLayout.
        View root = inflater.inflate(R.layout.sns_mrtd_read, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new MrtdReadBinding((FrameLayout) root);
    }
}
