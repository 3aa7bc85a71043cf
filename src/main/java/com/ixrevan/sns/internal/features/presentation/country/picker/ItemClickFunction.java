/*
 * Wraps a CountryPickerAdapter as a one-argument Kotlin function for its rows. Invoking it with a
 * country toggles that country in the adapter's selection and returns Unit.
 */
package com.ixrevan.sns.internal.features.presentation.country.picker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.ixrevan.sns.internal.features.presentation.country.CountryItem;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ItemClickFunction extends FunctionReferenceImpl implements Function1 {
    public ItemClickFunction(Object obj) {
        // Arity 1 and the adapter as receiver; the name and signature identify this reference in
        // equality checks and in its text form.
        super(1, obj, CountryPickerAdapter.class, "onItemClicked", "onItemClicked(Lcom/ixrevan/sns/internal/features/presentation/country/CountryItem;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((CountryItem) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(CountryItem countryItem) {
        ((CountryPickerAdapter) this.receiver).toggleSelection(countryItem);
    }
}
