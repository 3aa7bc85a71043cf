/*
 * Inflates the loading overlay and exposes its root and the dimmed background view, optionally
 * adding the root to a given parent.
 */
package com.zoho.livechat.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.livechat.android.R

/**
 * Views of layout chat_item_message_loading_dialog: a dimmed overlay with a spinner on a card.
 */
class ItemMessageLoadingDialogBinding private constructor(
    val root: ConstraintLayout,
    val modalBackground: View
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemMessageLoadingDialogBinding {
            // Inflating with attach false still lets the parent supply layout params; the root is
            // only added to the parent on the next line, when attachToParent asks for it.
            val root = inflater.inflate(R.layout.chat_item_message_loading_dialog, parent, false) as ConstraintLayout
            if (attachToParent) parent?.addView(root)
            // requireViewById throws instead of returning null when the id is absent.
            return ItemMessageLoadingDialogBinding(root, root.requireViewById(R.id.modal_background))
        }
    }
}
