/*
 * Leaves a fixed gap below each RecyclerView item except the final adapter item, setting only the
 * bottom offset.
 */
package com.ixrevan.sns.core.presentation.base.adapter.decorator;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class BottomSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public BottomSpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int i;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // With 3 items, positions 0 and 1 get the gap and 2 does not; with no adapter the count is
        // 0, so only a view at position -1 is skipped.
        if (adapter != null) {
            i = adapter.getItemCount();
        } else {
            i = 0;
        }
        // Every item except the last one gets bottom spacing
        if (recyclerView.getChildAdapterPosition(view) != i - 1) {
            rect.bottom = this.spacing;
        }
    }
}
