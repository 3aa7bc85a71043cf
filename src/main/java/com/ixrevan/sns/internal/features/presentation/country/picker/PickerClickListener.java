/*
 * Routes a view click to the static handleClick of one of four fragment classes. An integer fixed
 * at construction picks the class, so one listener class serves several screens.
 */
package com.ixrevan.sns.internal.features.presentation.country.picker;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixrevan.sns.internal.features.presentation.geo.GeoFragment;
import com.ixrevan.sns.internal.features.presentation.preview.ekyc.EkycPreviewFragment;
import com.ixrevan.sns.internal.features.presentation.preview.selfie.SelfiePreviewFragment;

// Shared click listener; the type selects which screen handles the click.
public final class PickerClickListener implements View.OnClickListener {
    public final int type;
    public final Fragment fragment;

    public PickerClickListener(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Fragment fragment = this.fragment;
        // Type 0 is the country picker dialog, 1 the geo screen, 2 the eKYC preview, and any other
        // value the selfie preview. The fragment must be of the matching class, or the cast throws
        // ClassCastException.
        switch(type) {
            case 0:
                CountryPickerDialog.handleClick((CountryPickerDialog) fragment, view);
                return;
            case 1:
                GeoFragment.handleClick((GeoFragment) fragment, view);
                return;
            case 2:
                EkycPreviewFragment.handleClick((EkycPreviewFragment) fragment, view);
                return;
            default:
                SelfiePreviewFragment.handleClick((SelfiePreviewFragment) fragment, view);
                return;
        }
    }
}
