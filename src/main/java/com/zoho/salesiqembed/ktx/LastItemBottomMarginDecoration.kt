/*
 * An item decoration that adds a bottom offset, in pixels, below the last item so that the final
 * row keeps space after it.
 */
package com.zoho.salesiqembed.ktx

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class LastItemBottomMarginDecoration(
    private val bottomMargin: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = state.itemCount

        // The check uses state.itemCount for the current layout pass. With 5 items, only position
        // 4 gets the margin.
        if (position == itemCount - 1) {
            outRect.bottom = bottomMargin
        }
    }
}
