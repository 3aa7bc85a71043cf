/*
 * A BaseAdapter over a fixed list of departments. Each row is a padded TextView showing the
 * display name, or the name when that is empty, at half opacity unless the department is online.
 */
package com.zoho.livechat.android.ui.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.salesiqembed.ktx.dpToPx

/**
 * The departments of the chat window's department dialog (brands without a pre-chat form), one
 * row each; offline ones are dimmed.
 */
class DepartmentAdapterNoForm(private val context: Context?, private val departments: List<Channel.Department>) : BaseAdapter() {

    override fun getCount(): Int = departments.size

    override fun getItem(position: Int): Channel.Department = departments[position]

    /**
     * The position doubles as the row id, so ids are only stable while the list is unchanged.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses a recycled row when it is a TextView; otherwise builds one with the given
        // context, or the parent's context when that is null.
        val row = convertView as? TextView ?: TextView(context ?: parent.context).apply {
            val padding = 16.dpToPx()
            setPadding(padding, padding, padding, padding)
        }
        val department = departments[position]
        row.text = department.displayName.ifEmpty { department.name }
        // Only isOnline == true keeps full opacity; null counts as offline.
        row.alpha = if (department.isOnline == true) 1f else 0.5f
        return row
    }
}
