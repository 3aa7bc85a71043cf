/*
 * Opens the country picker dialog in single-select or multi-select mode, through one shared
 * instance. Both methods do nothing unless the context is a FragmentActivity. They add the dialog
 * under a fixed tag only when no fragment with that tag exists, so repeated calls while a picker
 * is open don't stack dialogs. Results come back through the listener interfaces.
 */
package com.ixrevan.sns.internal.features.presentation.country.picker;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ixrevan.sns.internal.features.presentation.country.CountryItem;

import java.util.List;
import java.util.Set;

public final class CountryPickerLauncher {

    public static final CountryPickerLauncher instance = new CountryPickerLauncher();

    /**
     * Listener for the multi-select dialog; onItemsSelected receives the chosen countries as one
     * list.
     */
    public interface OnCountriesSelectedListener {
        void onDismiss();

        void onItemsSelected(List list);
    }

    public interface OnCountrySelectedListener {
        void onDismiss();

        void onItemSelected(CountryItem countryItem);

        abstract class DefaultImpls {
            /**
             * Empty default for onDismiss, for listeners that only need the chosen country.
             */
            public static void onDismiss(OnCountrySelectedListener listener) {
            }
        }
    }

    public final void showMultiSelect(Context context, List list, Set set, OnCountriesSelectedListener onCountriesSelectedListener) {
        FragmentManager fragmentManager;
        FragmentActivity activity = context instanceof FragmentActivity ? (FragmentActivity) context : null;
        if (!(activity == null || (fragmentManager = activity.getSupportFragmentManager()) == null)) {
            String str = "CountryPickerDialog";
            if (fragmentManager.findFragmentByTag(str) == null) {
                CountryPickerDialog.Companion.newMultiSelectInstance(list, set, onCountriesSelectedListener).show(fragmentManager, str);
            }
        }
    }

    public final void showSingleSelect(Context context, List list, OnCountrySelectedListener onCountrySelectedListener) {
        FragmentManager fragmentManager;
        FragmentActivity activity = context instanceof FragmentActivity ? (FragmentActivity) context : null;
        if (!(activity == null || (fragmentManager = activity.getSupportFragmentManager()) == null)) {
            String str = "CountryPickerDialog";
            if (fragmentManager.findFragmentByTag(str) == null) {
                // The second argument is null, its default: nothing preselected.
                CountryPickerDialog.Companion.newSingleSelectInstance(list, null, onCountrySelectedListener).show(fragmentManager, str);
            }
        }
    }
}
