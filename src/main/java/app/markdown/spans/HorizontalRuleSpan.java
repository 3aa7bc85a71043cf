/*
 * Draws a horizontal rule across a line without indenting its text: getLeadingMargin returns 0.
 * drawLeadingMargin copies the line's paint and fades its colour. It then fills a band of the
 * configured thickness, centred on the value FormatHelper.computeCenter returns for the line's
 * bottom and top. The band runs from the margin edge to the far side of the canvas in either text
 * direction.
 */
package app.markdown.spans;

import app.markdown.style.MarginStyle;

import app.memory.FormatHelper;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;
import androidx.core.graphics.ColorUtils;

public final class HorizontalRuleSpan implements LeadingMarginSpan {
    public final MarginStyle config;
    public final Paint paint;
    public final Rect rect;

    public HorizontalRuleSpan(MarginStyle marginStyle) {
        this.config = marginStyle;
        this.rect = SavingsCardKt.sharedRect;
        this.paint = SavingsCardKt.sharedPaint;
    }

    @Override
    public final int getLeadingMargin(boolean z) {
        return 0;
    }

    @Override
    public final void drawLeadingMargin(Canvas canvas, Paint paint, int i, int i2, int i3, int i4, int i5,
                                        CharSequence charSequence, int i6, int i7, boolean z, Layout layout) {
        // The returned value is used as the vertical middle of the rule band.
        int iComputeCenter = FormatHelper.computeCenter(i5, i3, 2, i3);
        Paint paint2 = this.paint;
        paint2.set(paint);
        paint2.setColor(ColorUtils.setAlphaComponent(paint2.getColor(), 25));
        paint2.setStyle(Paint.Style.FILL);
        // A negative lineWidth keeps the stroke width copied from the line's paint. Zero or more
        // replaces it.
        if (this.config.lineWidth >= 0) {
            paint2.setStrokeWidth(this.config.lineWidth);
        }
        // This is half the thickness, rounded at each step. A stroke of 3 rounds to 3, halves to
        // 1.5 and rounds to 2, so the band spans the centre ±2, 4 pixels in all.
        int i8 = (int) (((int) (paint2.getStrokeWidth() + 0.5f) / 2.0f) + 0.5f);
        int width;
        // The horizontal extent follows the same direction rule as CodeBlockSpan, so right-to-left
        // rules end at x.
        if (i2 > 0) {
            width = canvas.getWidth();
        } else {
            int left = i - canvas.getWidth();
            width = i;
            i = left;
        }
        int i9 = iComputeCenter - i8;
        int i10 = iComputeCenter + i8;
        Rect rect = this.rect;
        rect.set(i, i9, width, i10);
        canvas.drawRect(rect, paint2);
    }
}
