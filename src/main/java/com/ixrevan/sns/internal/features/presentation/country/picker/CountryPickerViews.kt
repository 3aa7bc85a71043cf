/*
 * Country list dialog. The factories set the items, the preselected set and exactly one listener.
 * onCreateView builds a list backed by CountryPickerAdapter above an OK button that carries a
 * PickerClickListener. handleClick delivers a click to onCloseClicked, which reports the adapter's
 * selection to whichever listener was set and then dismisses. CountryItemViewHolder renders one
 * checkable row, and CountryItemDiffCallback matches items by code.
 */
package com.ixrevan.sns.internal.features.presentation.country.picker

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrevan.sns.internal.features.presentation.country.CountryItem

/** A row of the country list: the name, checked when selected; a tap reports the item. */
class CountryItemViewHolder(private val view: CheckedTextView, private val onClick: (CountryItem) -> Unit) : RecyclerView.ViewHolder(view) {
    /**
     * The click listener is set again on every bind, so a recycled row reports the item it now
     * shows.
     */
    fun bind(item: CountryItem, selected: Boolean) {
        view.text = item.name
        view.isChecked = selected
        view.setOnClickListener { onClick(item) }
    }

    companion object {
        /**
         * The padding is in raw pixels. The multi-select check mark comes from the theme attribute
         * listChoiceIndicatorMultiple, and single-select rows get no check mark drawable.
         */
        fun create(parent: ViewGroup, onClick: Function1<CountryItem, Unit>, multiSelect: Boolean): CountryItemViewHolder {
            val view = CheckedTextView(parent.context).apply {
                setPadding(32, 24, 32, 24)
                if (multiSelect) setCheckMarkDrawable(TypedValue().also { context.theme.resolveAttribute(android.R.attr.listChoiceIndicatorMultiple, it, true) }.resourceId)
            }
            return CountryItemViewHolder(view, onClick)
        }
    }
}

class CountryItemDiffCallback : DiffUtil.ItemCallback<CountryItem>() {
    /**
     * Items with the same code count as the same row; a changed name then counts as a content
     * change and causes a rebind.
     */
    override fun areItemsTheSame(oldItem: CountryItem, newItem: CountryItem) = oldItem.code == newItem.code

    override fun areContentsTheSame(oldItem: CountryItem, newItem: CountryItem) = oldItem == newItem
}

/**
 * Lets the applicant pick one country (a tap picks it and closes) or several (the close button
 * reports the selection).
 */
class CountryPickerDialog : DialogFragment() {
    /**
     * These fields are set only by the newXInstance factories, before the dialog is shown.
     */
    private var items: List<CountryItem> = emptyList()
    private var selected: Set<CountryItem> = emptySet()
    private var singleListener: CountryPickerLauncher.OnCountrySelectedListener? = null
    private var multiListener: CountryPickerLauncher.OnCountriesSelectedListener? = null
    private var adapter: CountryPickerAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The mode follows whichever listener was set: multi-select only when the multi listener
        // is present.
        val multi = multiListener != null
        // The adapter is kept in a field so that onCloseClicked can read its selectedItems.
        val adapter = CountryPickerAdapter(items, selected, true, multi).also { adapter = it }
        if (!multi) {
            adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {})
        }
        val list = RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            this.adapter = adapter
        }
        val close = android.widget.Button(inflater.context).apply {
            text = getString(android.R.string.ok)
            setOnClickListener(PickerClickListener(this@CountryPickerDialog, 0))
        }
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            // A height of 0 with weight 1 lets the list fill the space above the OK button.
            addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(close)
        }
    }

    /**
     * The multi listener gets the whole selection as a list, which may be empty. The single
     * listener gets the first selected item, or onDismiss when nothing is selected. The dialog is
     * dismissed in every case.
     */
    private fun onCloseClicked() {
        val selection = adapter?.selectedItems.orEmpty()
        multiListener?.onItemsSelected(selection.toList())
        singleListener?.let { listener -> selection.firstOrNull()?.let(listener::onItemSelected) ?: listener.onDismiss() }
        dismiss()
    }

    companion object {
        @JvmStatic
        fun handleClick(dialog: CountryPickerDialog, view: View) = dialog.onCloseClicked()

        fun newMultiSelectInstance(
            items: List<CountryItem>,
            selected: Set<CountryItem>,
            listener: CountryPickerLauncher.OnCountriesSelectedListener
        ) = CountryPickerDialog().apply {
            this.items = items
            this.selected = selected
            multiListener = listener
        }

        fun newSingleSelectInstance(
            items: List<CountryItem>,
            selected: CountryItem? = null,
            listener: CountryPickerLauncher.OnCountrySelectedListener
        ) = CountryPickerDialog().apply {
            this.items = items
            // A null preselection becomes an empty set.
            this.selected = setOfNotNull(selected)
            singleListener = listener
        }
    }
}
