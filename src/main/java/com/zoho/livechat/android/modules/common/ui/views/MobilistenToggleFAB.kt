package com.zoho.livechat.android.modules.common.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * A launcher button that expands into its options (chat, call): the first child is the button,
 * the other children are the options shown while it is expanded.
 */
class MobilistenToggleFAB @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var isExpanded: Boolean = false
        private set

    /** Hides the options; with animate they fade out. */
    fun collapse(animate: Boolean) {
        isExpanded = false
        for (index in 1 until childCount) {
            val option = getChildAt(index)
            if (animate) {
                option.animate().alpha(0f).withEndAction { option.visibility = View.GONE; option.alpha = 1f }.start()
            } else {
                option.visibility = View.GONE
            }
        }
    }
}
