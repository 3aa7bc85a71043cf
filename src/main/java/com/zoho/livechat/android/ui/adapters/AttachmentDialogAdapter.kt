/*
 * Holds attach options in insertion order and shows each as a text row with a start icon. A tap
 * reports the row's position to the listener set with setDialogClickListener; get maps that
 * position back to its option.
 */
package com.zoho.livechat.android.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQAttachmentDialog

/**
 * The options of the chat window's attach dialog; a tap tells the listener the option's position.
 */
class AttachmentDialogAdapter : RecyclerView.Adapter<AttachmentDialogAdapter.OptionViewHolder>() {

    private val options = mutableListOf<SalesIQAttachmentDialog>()
    private var dialogClickListener: ((Int) -> Unit)? = null

    class OptionViewHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    /**
     * The new option goes at the end, so only that position is announced: the third option inserts
     * at position 2.
     */
    fun add(option: SalesIQAttachmentDialog) {
        options.add(option)
        notifyItemInserted(options.size - 1)
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    fun get(position: Int): SalesIQAttachmentDialog = options[position]

    fun setDialogClickListener(listener: (Int) -> Unit) {
        dialogClickListener = listener
    }

    /**
     * The item layout's root must be a TextView, otherwise the cast throws ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder =
        OptionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.mobilisten_item_message_action, parent, false) as TextView)

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val option = options[position]
        holder.title.text = option.title
        holder.title.setCompoundDrawablesRelativeWithIntrinsicBounds(option.getIconResID(), 0, 0, 0)
        // 16 dp converted to pixels: at density 2.0 the padding is 32 px.
        holder.title.compoundDrawablePadding = (16 * holder.title.resources.displayMetrics.density).toInt()
        // The position is read at tap time, so it stays correct after rows move. It is NO_POSITION
        // (-1) if the row is no longer bound.
        holder.title.setOnClickListener { dialogClickListener?.invoke(holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = options.size
}
