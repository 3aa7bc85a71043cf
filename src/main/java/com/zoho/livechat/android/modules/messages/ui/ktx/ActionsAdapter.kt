/*
 * Shows every Action as one row of a RecyclerView. The order of values() sets the row order, each
 * row inflates its own item binding, and the view holder writes that action's label into the row's
 * text view.
 */
package com.zoho.livechat.android.modules.messages.ui.ktx

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.databinding.MobilistenItemMessageActionBinding

class ActionsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * values() returns the constants in declaration order, so position i is the i-th action and
     * there are always four rows.
     */
    private val actions = Action.values()

    override fun getItemCount(): Int {
        return actions.size
    }

    /**
     * The cast holds because onCreateViewHolder only ever builds ActionViewHolder, whatever the
     * viewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ActionViewHolder).bind(actions[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Inflating with the parent but false lets the row take the parent's layout params while
        // RecyclerView attaches it.
        return ActionViewHolder(
            MobilistenItemMessageActionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    class ActionViewHolder(private val binding: MobilistenItemMessageActionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(action: Action){
            // Labels are fixed English strings, and a new Action constant needs its own branch
            // here to get a label.
            when(action) {
                Action.Reply -> binding.siqMessageActionText.setText("Reply")
                Action.Edit -> binding.siqMessageActionText.setText("Edit")
                Action.Copy -> binding.siqMessageActionText.setText("Copy")
                Action.Delete -> binding.siqMessageActionText.setText("Delete")
            }
        }
    }
}
