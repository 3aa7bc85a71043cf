/*
 * Inflates the pre-chat form activity's layout with no parent and exposes its toolbar and the
 * frame that hosts the form fragment, so an activity can set root as its content view.
 */
package com.zoho.livechat.android.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import com.zoho.livechat.android.R

/**
 * Views of layout activity_pre_chat_form.
 */
class ActivityPreChatFormBinding private constructor(
    val root: ViewGroup,
    val siqPreChatFormsToolbar: Toolbar,
    val fragmentContainerView: FrameLayout
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityPreChatFormBinding {
            // With a null parent, the layout_ attributes on the layout's root element are not
            // applied at this point.
            val root = inflater.inflate(R.layout.activity_pre_chat_form, null, false) as ViewGroup
            // Every id must be in the layout, because a missing view fails here through !! with a
            // NullPointerException.
            return ActivityPreChatFormBinding(
                root,
                root.findViewById<Toolbar>(R.id.siq_pre_chat_forms_toolbar)!!,
                root.findViewById<FrameLayout>(R.id.fragment_container_view)!!
            )
        }
    }
}
