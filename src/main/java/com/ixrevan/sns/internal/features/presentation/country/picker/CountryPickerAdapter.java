/*
 * Shows countries in a RecyclerView, optionally sorted by locale-aware name order, with a text
 * filter and a set of selected countries. The full list kept in items is the source for every
 * filter pass, and the filter's output replaces the displayed list through submitList. The
 * selection lives in two places that updateSelection keeps in step: selectedItems, read when rows
 * are bound, and a state flow that observers collect. Row clicks reach toggleSelection through the
 * click function given to each view holder.
 */
package com.ixrevan.sns.internal.features.presentation.country.picker;

import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.ListAdapter;

import com.ixrevan.sns.internal.core.common.AppInfo;
import com.ixrevan.sns.internal.features.presentation.country.CountryItem;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;

public final class CountryPickerAdapter extends ListAdapter<CountryItem, CountryItemViewHolder> implements Filterable {
    /**
     * Names are compared by the rules of the app's locale rather than by raw code point order.
     */
    public final Collator collator = Collator.getInstance(AppInfo.INSTANCE.getLocale());
    public final Comparator<CountryItem> comparator = (a, b) -> comparator$lambda$0(this, a, b);
    public final Filter filter = createFilter();
    public final List<CountryItem> items;
    public final boolean multiSelect;
    /**
     * Read-only view of selectedState; both fields hold the same flow object.
     */
    public final StateFlow<Set<CountryItem>> selectedFlow;
    public final MutableStateFlow<Set<CountryItem>> selectedState;
    public Set<CountryItem> selectedItems;

    public CountryPickerAdapter(List<CountryItem> list, Set<CountryItem> set, boolean sort, boolean multiSelect) {
        super(new CountryItemDiffCallback());
        this.multiSelect = multiSelect;
        if (sort) {
            // The sorted copy becomes both the filter's source and the first list shown.
            list = CollectionsKt.sortedWith(list, this.comparator);
        }
        this.items = list;
        this.selectedItems = set;
        MutableStateFlow<Set<CountryItem>> state = StateFlowKt.MutableStateFlow(set);
        this.selectedState = state;
        this.selectedFlow = state;
        submitList(list);
    }

    public static final int comparator$lambda$0(CountryPickerAdapter countryPickerAdapter, CountryItem countryItem, CountryItem countryItem2) {
        return countryPickerAdapter.collator.compare(countryItem.getName(), countryItem2.getName());
    }

    // Filters the items by a case-insensitive match on the trimmed query.
    public final Filter createFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                List filtered;
                // Surrounding whitespace is dropped, so "  ger " searches for "ger" and matches
                // Germany and Algeria alike. A null or blank query gives back the full list.
                CharSequence query = charSequence != null ? StringsKt.trim(charSequence) : null;
                FilterResults filterResults = new FilterResults();
                if (query == null || query.length() == 0) {
                    filtered = CountryPickerAdapter.this.items;
                } else {
                    Iterable items = CountryPickerAdapter.this.items;
                    filtered = new ArrayList();
                    for (Object next : items) {
                        if (StringsKt.contains(((CountryItem) next).getName(), query, true)) {
                            filtered.add(next);
                        }
                    }
                }
                filterResults.values = filtered;
                filterResults.count = filtered.size();
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                Object obj = null;
                Object obj2 = filterResults != null ? filterResults.values : null;
                // Missing results, or values that are not a list, make the adapter show an empty
                // list.
                if (obj2 instanceof List) {
                    obj = obj2;
                }
                List list = (List) obj;
                if (list == null) {
                    list = CollectionsKt.emptyList();
                }
                CountryPickerAdapter.this.submitList(list);
            }
        };
    }

    public final void updateSelection(Set<CountryItem> set) {
        this.selectedItems = set;
        this.selectedState.setValue(set);
    }

    public final StateFlow<Set<CountryItem>> getSelectedFlow() {
        return this.selectedFlow;
    }

    @Override
    public Filter getFilter() {
        return this.filter;
    }

    @Override
    public void onBindViewHolder(CountryItemViewHolder countryItemViewHolder, int position) {
        CountryItem countryItem = (CountryItem) getItem(position);
        // Each row's checked state is read from selectedItems at bind time.
        countryItemViewHolder.bind(countryItem, this.selectedItems.contains(countryItem));
    }

    @Override
    public CountryItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The click function is bound to this adapter, so clicking a row toggles that country in
        // the selection. multiSelect is handed to every holder.
        return CountryItemViewHolder.Companion.create(viewGroup, new ItemClickFunction(this), this.multiSelect);
    }

    public final void toggleSelection(CountryItem countryItem) {
        Set updated;
        Set<CountryItem> set = this.selectedItems;
        if (set.contains(countryItem)) {
            // The Kotlin set operators return new sets, so the set passed in earlier is left
            // unchanged. Starting from {A}, toggling A gives {} and toggling B gives {A, B}.
            updated = SetsKt.minus(set, countryItem);
        } else {
            updated = SetsKt.plus(set, countryItem);
        }
        updateSelection(updated);
    }
}
