/*
 * Shows departments as padded text rows built in code, with offline ones dimmed. updateData swaps
 * in a new list and redraws it; a tap hands the tapped department to the listener set with
 * setItemClickListener.
 */
package com.zoho.livechat.android.ui.adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.salesiqembed.ktx.dpToPx

/**
 * The departments a visitor can pick, one row each.
 */
class DepartmentAdapter : RecyclerView.Adapter<DepartmentAdapter.DepartmentViewHolder>() {

    private var departments: List<Channel.Department> = emptyList()
    private var itemClickListener: ((Channel.Department) -> Unit)? = null

    fun setItemClickListener(listener: (Channel.Department) -> Unit) {
        itemClickListener = listener
    }

    /**
     * Replaces the whole list and redraws every row, with no per-item change events.
     */
    fun updateData(departments: List<Channel.Department>) {
        this.departments = departments
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = departments.size

    /**
     * Rows are plain TextViews that match the list's width, with 16 dp padding on every side.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DepartmentViewHolder =
        DepartmentViewHolder(TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val padding = 16.dpToPx()
            setPadding(padding, padding, padding, padding)
        })

    override fun onBindViewHolder(holder: DepartmentViewHolder, position: Int) {
        val department = departments[position]
        // An empty display name falls back to the internal name.
        holder.name.text = department.displayName.ifEmpty { department.name }
        // isOnline of false or null gives half opacity; only true gives full opacity.
        holder.name.alpha = if (department.isOnline == true) 1f else 0.5f
        // The department is captured at bind time; with no listener set, a tap does nothing.
        holder.name.setOnClickListener { itemClickListener?.invoke(department) }
    }

    class DepartmentViewHolder(val name: TextView) : RecyclerView.ViewHolder(name)
}
