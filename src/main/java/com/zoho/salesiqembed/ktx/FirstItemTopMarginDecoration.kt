/*
 * An item decoration that adds a top offset, in pixels, above the adapter's first item only. All
 * other items keep their default offsets.
 */
package com.zoho.salesiqembed.ktx

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class FirstItemTopMarginDecoration(
    private val topMargin: Int,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // A view without an adapter position reports -1 and gets no margin.
        if (position == 0) {
            outRect.top = topMargin
        }
    }
}
