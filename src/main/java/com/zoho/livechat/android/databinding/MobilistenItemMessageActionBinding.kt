/*
 * Inflates one row of the message actions list and exposes the row's text view; the caller decides
 * whether the row is added to parent at once.
 */
package com.zoho.livechat.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zoho.livechat.android.R

/**
 * Views of layout mobilisten_item_message_action.
 */
class MobilistenItemMessageActionBinding private constructor(
    val root: View,
    val siqMessageActionText: TextView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MobilistenItemMessageActionBinding {
            // Passing parent but false keeps parent-derived layout params without adding the view,
            // which a RecyclerView adapter requires.
            val root = inflater.inflate(R.layout.mobilisten_item_message_action, parent, false)
            if (attachToParent) parent?.addView(root)
            // A layout without the text id fails here through !!.
            return MobilistenItemMessageActionBinding(root, root.findViewById<TextView>(R.id.siq_message_action_text)!!)
        }
    }
}
