/*
 * Inflates sns_screen and looks up each of its views once by id. The views are kept in final
 * fields so the screen reads them directly.
 */
package com.ixrevan.sns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrevan.sns.R;
import com.ixrevan.sns.core.widget.SNSCommonBottomSheetView;

/**
 * Binding of the flow's plain screen layout (sns_screen): title, subtitle, a photo, a status icon,
 * a hint, two buttons, a container for a custom view and a bottom sheet.
 */
public final class SnsScreenBinding implements p4.a_2 {
    public final FrameLayout rootView;
    public final TextView snsTitle;
    public final TextView snsSubtitle;
    public final ImageView snsPhoto;
    public final ImageView snsStatus;
    public final TextView snsHint;
    public final Button snsPrimaryButton;
    public final Button snsSecondaryButton;
    public final FrameLayout snsCustomView;
    /**
     * This view starts out GONE and appears only when its show method runs.
     */
    public final SNSCommonBottomSheetView snsBottomSheet;

    /**
     * findViewById searches the whole tree under the root. It returns null for an id the layout
     * lacks, so such a field stays null.
     */
    private SnsScreenBinding(FrameLayout root) {
        this.rootView = root;
        this.snsTitle = root.findViewById(R.id.sns_title);
        this.snsSubtitle = root.findViewById(R.id.sns_subtitle);
        this.snsPhoto = root.findViewById(R.id.sns_photo);
        this.snsStatus = root.findViewById(R.id.sns_status);
        this.snsHint = root.findViewById(R.id.sns_hint);
        this.snsPrimaryButton = root.findViewById(R.id.sns_primary_button);
        this.snsSecondaryButton = root.findViewById(R.id.sns_secondary_button);
        this.snsCustomView = root.findViewById(R.id.sns_custom_view);
        this.snsBottomSheet = root.findViewById(R.id.sns_bottom_sheet);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static SnsScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // This follows the same pattern as MrtdReadBinding: inflate unattached, then attach on
        // request, which needs a non-null parent.
        View root = inflater.inflate(R.layout.sns_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new SnsScreenBinding((FrameLayout) root);
    }
}
