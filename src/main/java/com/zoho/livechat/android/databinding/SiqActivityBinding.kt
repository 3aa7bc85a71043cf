/*
 * Inflates the main chat activity layout and exposes the views the activity drives: the
 * conversations frame, the scrim over it, the loading spinner, and the frame holding the chat
 * floating action button. Each view is looked up once here, so the activity can use the fields
 * without further lookups.
 */
package com.zoho.livechat.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.zoho.livechat.android.R
import com.zoho.livechat.android.ui.customviews.SalesIQFloatingActionButton

/**
 * Views of layout siq_activity.
 */
class SiqActivityBinding private constructor(
    val root: ViewGroup,
    val siqConversationsContainer: FrameLayout,
    val siqConversationsScrimView: View,
    val siqLoadingView: ProgressBar,
    val siqFabContainer: FrameLayout,
    val siqChatFab: SalesIQFloatingActionButton
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SiqActivityBinding {
            // No parent is given, so the root's layout_ attributes take effect only once the root
            // is set as the content view.
            val root = inflater.inflate(R.layout.siq_activity, null, false) as ViewGroup
            // Every listed id must exist in siq_activity, and any missing one throws here through
            // !!.
            return SiqActivityBinding(
                root,
                root.findViewById<FrameLayout>(R.id.siq_conversations_container)!!,
                root.findViewById<View>(R.id.siq_conversations_scrim_view)!!,
                root.findViewById<ProgressBar>(R.id.siq_loading_view)!!,
                root.findViewById<FrameLayout>(R.id.siq_fab_container)!!,
                root.findViewById<SalesIQFloatingActionButton>(R.id.siq_chat_fab)!!
            )
        }
    }
}
