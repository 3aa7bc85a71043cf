/*
 * Draws a line over the bottom edge of each attached RecyclerView child except the last, after
 * items are drawn so lines sit on top, using one Paint built in the constructor from the color and
 * stroke width.
 */
package com.ixrevan.sns.core.presentation.base.adapter.decorator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;

public final class SeparatorItemDecoration extends RecyclerView.ItemDecoration {
    public final float endInset;
    public final Paint paint;
    public final float startInset;
    public final float strokeWidth;
    public final int color;

    public SeparatorItemDecoration(float startInset, float endInset, float strokeWidth, int color) {
        this.startInset = startInset;
        this.endInset = endInset;
        this.strokeWidth = strokeWidth;
        this.color = color;
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        this.paint = paint;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        // Counts attached children, not adapter items, so the child skipped is the last one on
        // screen even when more items follow.
        int childCount = recyclerView.getChildCount();
        Iterator<View> iterator = androidx.core.view.ViewGroupKt.getChildren(recyclerView).iterator();
        int i = 0;
        while (iterator.hasNext()) {
            Object obj = iterator.next();
            int nextIndex = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            View view = (View) obj;
            // No separator below the last child
            if (i != childCount - 1) {
                float bottom = (float) view.getBottom();
                // Lines start at startInset from the RecyclerView's left edge and end endInset
                // before the child's right; with right 1080 and endInset 16 the line ends at x
                // 1064.
                canvas.drawLine(this.startInset, bottom, ((float) view.getRight()) - this.endInset, bottom, this.paint);
            }
            i = nextIndex;
        }
    }
}
