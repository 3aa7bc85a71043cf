/*
 * Draws the stripe that sits in the leading margin of a block quote. getLeadingMargin reserves
 * quote.size pixels on every line, and drawLeadingMargin fills a bar the full height of each line,
 * using the text colour at a low alpha. The Rect and Paint come from static fields of
 * SavingsCardKt that other spans here also read, so each draw call overwrites their values first.
 */
package app.markdown.spans;

import app.markdown.style.MarginStyle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;
import androidx.core.graphics.ColorUtils;

public final class BlockQuoteMarginSpan implements LeadingMarginSpan {
    public final MarginStyle quote;
    public final Rect tmpRect;
    public final Paint tmpPaint;
    /**
     * Takes the Rect and Paint from SavingsCardKt instead of allocating them, so no objects are
     * created per span or per draw call.
     */
    public BlockQuoteMarginSpan(MarginStyle marginStyle) {
        this.quote = marginStyle;
        this.tmpRect = SavingsCardKt.sharedRect;
        this.tmpPaint = SavingsCardKt.sharedPaint;
    }

    @Override // android.text.style.LeadingMarginSpan
    public final int getLeadingMargin(boolean z) {
        // The boolean is ignored, so the first line and the later lines of a paragraph get the
        // same margin.
        return this.quote.size;
    }

    @Override // android.text.style.LeadingMarginSpan
    public final void drawLeadingMargin(Canvas canvas, Paint paint, int i, int i2, int i3, int i4, int i5,
                                        CharSequence charSequence, int i6, int i7, boolean z, Layout layout) {
        // An indent of 0 means no stripe width was set, so a quarter of the margin is used,
        // rounded: with size 24, 24 × 0.25 + 0.5 = 6.5, which truncates to 6.
        int i8 = this.quote.indent;
        if (i8 == 0) {
            i8 = (int) ((0.25f * this.quote.size) + 0.5f);
        }
        // Multiplying by the direction makes the offset negative for right-to-left text; min/max
        // then reorder the edges. With x=100, width 6: RTL spans 94..100, LTR with x=0 spans 0..6.
        int i9 = i8 * i2;
        Paint paint2 = this.tmpPaint;
        // Copies the line's paint first, so the stripe starts from the current text colour and
        // settings and nothing is left over from an earlier use of the shared paint.
        paint2.set(paint);
        // An alpha of 25 out of 255 keeps the colour's RGB but makes it mostly transparent, so the
        // stripe is a faint tint of the text colour.
        int  withAlpha = ColorUtils.setAlphaComponent(paint2.getColor(), 25);
        paint2.setStyle(Paint.Style.FILL);
        paint2.setColor(withAlpha);
        int i10 = i;
        int i11 = i9 + i10;
        int iMin = Math.min(i10, i11);
        int iMax = Math.max(i10, i11);
        Rect rect = this.tmpRect;
        // Top and bottom are the line's own bounds, so the bars of consecutive lines join into one
        // unbroken stripe.
        rect.set(iMin, i3, iMax, i5);
        canvas.drawRect(rect, paint2);
    }
}
