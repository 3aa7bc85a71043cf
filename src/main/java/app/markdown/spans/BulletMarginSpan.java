/*
 * Draws list bullets. getLeadingMargin reserves config.size pixels, and drawLeadingMargin paints
 * one dot or square. It paints only on the first line of a paragraph, and only when this span
 * begins at that line's start, so a wrapped item gets a single bullet. The bullet's size comes
 * from the margin width, the font height and an optional cap. It is centred across the margin and
 * on the glyphs' vertical midpoint. Shape 0 is a filled circle, shape 1 an outlined circle, and
 * any other value a filled square.
 */
package app.markdown.spans;

import app.markdown.style.MarginStyle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

public final class BulletMarginSpan implements LeadingMarginSpan {
    public final Paint paint;
    public final RectF rectF;
    public final MarginStyle config;
    public final Rect rect;
    /**
     * Selects the outline: 0 for a filled oval, 1 for a stroked oval, anything else for a filled
     * rectangle.
     */
    public final int shape;

    public BulletMarginSpan(MarginStyle marginStyle, int i) {
        this.config = marginStyle;
        this.shape = i;
        this.paint = SavingsCardKt.sharedPaint;
        this.rectF = SavingsCardKt.sharedRectF;
        this.rect = SavingsCardKt.sharedRect;
    }

    @Override
    public final int getLeadingMargin(boolean z) {
        return this.config.size;
    }

    @Override
    public final void drawLeadingMargin(Canvas canvas, Paint paint, int i, int i2, int i3, int i4, int i5,
                                        CharSequence charSequence, int i6, int i7, boolean z, Layout layout) {
        Paint paint2;
        // z is true on a paragraph's first line, and i6 is the line's start offset. Checking both
        // keeps the bullet off continuation lines, and off lines of a paragraph that this span
        // starts partway through.
        if (z && (charSequence instanceof Spanned) && ((Spanned) charSequence).getSpanStart(this) == i6) {
            paint2 = this.paint;
            paint2.set(paint);
            MarginStyle marginStyle = this.config;
            int i8 = marginStyle.size;
            paint2.setColor(paint2.getColor());
            if (marginStyle.strokeWidth != 0) {
                // A strokeWidth of 0 keeps the copied paint's width. Any other value sets the
                // outline thickness for shape 1.
                paint2.setStrokeWidth(marginStyle.strokeWidth);
            }
            int itIntValue = (int) ((paint2.descent() - paint2.ascent()) + 0.5f);
            // The bullet's diameter is half of either the margin width or the font height,
            // whichever is smaller. With size 40 and a height of 30, the diameter is 15. A nonzero
            // maxSize no larger than that replaces it.
            int iMin = Math.min(i8, itIntValue) / 2;
            int i9 = marginStyle.maxSize;
            if (i9 != 0 && i9 <= iMin) {
                iMin = i9;
            }
            // In left-to-right text the margin begins at x. In right-to-left text x is the right
            // edge, so the margin begins size pixels to its left.
            int i10 = i2 > 0 ? i : i - i8;
            int i11 = ((i8 - iMin) / 2) + i10;
            // The ascent is negative, so the average of descent and ascent lies above the
            // baseline. With ascent -24 and descent 6 the average is -9, which puts the bullet's
            // centre 9 pixels above the baseline.
            int i12 = ((int) (((paint2.descent() + paint2.ascent()) / 2.0f) + 0.5f)) + i4;
            int i13 = iMin / 2;
            int i14 = i11 + iMin;
            int i15 = i12 - i13;
            int i16 = i15 + iMin;
            // Saving and restoring the canvas in finally puts the canvas back as it was for the
            // text that is drawn next, even if a draw call throws.
            int iSave = canvas.save();
            try {
                if (this.shape == 0 || this.shape == 1) {
                    RectF rectF = this.rectF;
                    rectF.set(i11, i15, i14, i16);
                    paint2.setStyle(this.shape == 0 ? Paint.Style.FILL : Paint.Style.STROKE);
                    canvas.drawOval(rectF, paint2);
                } else {
                    Rect rect = this.rect;
                    rect.set(i11, i15, i14, i16);
                    paint2.setStyle(Paint.Style.FILL);
                    canvas.drawRect(rect, paint2);
                }
            } finally {
                canvas.restoreToCount(iSave);
            }
        }
    }
}
