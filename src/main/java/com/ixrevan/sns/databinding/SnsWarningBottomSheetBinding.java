/*
 * Binds a warning layout that has already been inflated, without inflating it again. The root is
 * located from the icon view.
 */
package com.ixrevan.sns.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrevan.sns.R;

/** Binding of the warning shown in a bottom sheet (sns_warning_bottom_sheet). */
public final class SnsWarningBottomSheetBinding implements p4.a_2 {
    public final LinearLayout rootView;
    public final ImageView icon;
    public final TextView title;
    public final Button button;

    private SnsWarningBottomSheetBinding(LinearLayout rootView, ImageView icon, TextView title, Button button) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.button = button;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Binds the inflated layout, or the container it was inflated into. */
    public static SnsWarningBottomSheetBinding bind(View view) {
        // SNSCommonBottomSheetView.inflate returns the sheet itself, not the layout, because it
        // attaches to the parent. Because of that, the icon's LinearLayout parent is taken as the
        // root. If that parent isn't a LinearLayout, the given view must be the LinearLayout.
        View root = view.findViewById(R.id.icon).getParent() instanceof LinearLayout ? (View) view.findViewById(R.id.icon).getParent() : view;
        // Views are looked up under the chosen root.
        return new SnsWarningBottomSheetBinding((LinearLayout) root, root.findViewById(R.id.icon), root.findViewById(R.id.title), root.findViewById(R.id.button));
    }
}
