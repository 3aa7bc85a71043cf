/*
 * Inflates the message actions list layout without a parent and exposes its RecyclerView, which
 * the caller fills with action rows.
 */
package com.zoho.livechat.android.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.R

/**
 * Views of layout mobilisten_message_actions_list.
 */
class MobilistenMessageActionsListBinding private constructor(
    val root: View,
    val mobilistenMessageActionsRecyclerView: RecyclerView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): MobilistenMessageActionsListBinding {
            // A null parent means the root's layout_ attributes are ignored until the view is
            // placed somewhere.
            val root = inflater.inflate(R.layout.mobilisten_message_actions_list, null, false)
            return MobilistenMessageActionsListBinding(root, root.findViewById<RecyclerView>(R.id.mobilisten_message_actions_recycler_view)!!)
        }
    }
}
