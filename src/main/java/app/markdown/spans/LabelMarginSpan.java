/*
 * Draws a text label, such as an ordered-list number, in the leading margin. The label is drawn
 * only on the first line of the paragraph where this span starts, and is aligned to the margin
 * edge nearest the text. When the label is wider than config.size, drawLeadingMargin stores its
 * width in measuredWidth. getLeadingMargin then returns that width, so a layout that runs after a
 * draw reserves room for the whole label.
 */
package app.markdown.spans;

import app.markdown.style.MarginStyle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

public final class LabelMarginSpan implements LeadingMarginSpan {
    public final MarginStyle config;
    public final String label;
    public final Paint paint;
    /**
     * This is zero until a draw finds the label wider than config.size. It is reset to zero when a
     * later draw finds the label fits.
     */
    public int measuredWidth = 0;

    public LabelMarginSpan(MarginStyle marginStyle, String str) {
        this.config = marginStyle;
        this.label = str;
        this.paint = SavingsCardKt.sharedPaint;
    }

    @Override // android.text.style.LeadingMarginSpan
    public final int getLeadingMargin(boolean z) {
        // Before the first draw this is just config.size, so a wide label can spill over the text
        // until a later layout uses the stored width.
        return Math.max(this.measuredWidth, this.config.size);
    }

    @Override // android.text.style.LeadingMarginSpan
    public final void drawLeadingMargin(Canvas canvas, Paint paint, int i, int i2, int i3, int i4, int i5,
                                        CharSequence charSequence, int i6, int i7, boolean z, Layout layout) {
        if (z && (charSequence instanceof Spanned) && ((Spanned) charSequence).getSpanStart(this) == i6) {
            Paint paint2 = this.paint;
            paint2.set(paint);
            MarginStyle marginStyle = this.config;
            paint2.setColor(paint2.getColor());
            if (marginStyle.strokeWidth != 0) {
                paint2.setStrokeWidth(marginStyle.strokeWidth);
            }
            // The width is measured with the copied paint, after the stroke width is set, so it
            // matches what drawText will produce.
            int i9 = (int) (paint2.measureText(this.label) + 0.5f);
            int i8 = marginStyle.size;
            if (i9 > i8) {
                this.measuredWidth = i9;
                i8 = i9;
            } else {
                this.measuredWidth = 0;
            }
            // For left-to-right text this is x + margin − labelWidth, so the label ends at the
            // margin's inner edge. With x=0, margin 40 and a label 30 wide, it starts at 10. For
            // right-to-left text the expression reduces to x − labelWidth, so the label ends at x.
            int linearIndex = i2 > 0 ? ((i8 * i2) + i) - i9 : (i8 - i9) + (i8 * i2) + i;
            String str = this.label;
            // The y position is the line's baseline, so the label lines up with the first line of
            // text.
            canvas.drawText(str, linearIndex, i4, paint2);
        }
    }
}
