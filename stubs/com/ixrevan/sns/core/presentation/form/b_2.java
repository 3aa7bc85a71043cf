/*
 * Stands for material's BottomSheetBehavior as the minifier left it (b_2), with its settle call
 * a(behavior, state): moves the sheet to the state.
 */
package com.ixrevan.sns.core.presentation.form;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class b_2 extends BottomSheetBehavior<View> {
    public static void a(b_2 behavior, int state) {
        behavior.setState(state);
    }
}
