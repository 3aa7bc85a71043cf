/*
 * Styles fenced code blocks. The text is set in a monospace face at 87% of its size, and the same
 * change is made for measuring and for drawing, so the layout widths match the drawn glyphs. A
 * tinted background runs from the line's margin edge to the far side of the canvas on every line.
 * The leading margin comes from config.leadingMargin, not from config.size.
 */
package app.markdown.spans;

import app.markdown.style.MarginStyle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextPaint;
import android.text.style.LeadingMarginSpan;
import android.text.style.MetricAffectingSpan;
import androidx.core.graphics.ColorUtils;

public final class CodeBlockSpan extends MetricAffectingSpan implements LeadingMarginSpan {
    public final MarginStyle config;
    public final Paint paint;
    public final Rect rect;

    public CodeBlockSpan(MarginStyle marginStyle) {
        this.config = marginStyle;
        this.rect = SavingsCardKt.sharedRect;
        this.paint = SavingsCardKt.sharedPaint;
    }

    @Override
    public final int getLeadingMargin(boolean z) {
        return this.config.leadingMargin;
    }

    @Override
    public final void drawLeadingMargin(Canvas canvas, Paint paint, int i, int i2, int i3, int i4, int i5,
                                        CharSequence charSequence, int i6, int i7, boolean z, Layout layout) {
        // Unlike the other margin spans here, this does not copy the line's paint. Only the style
        // and colour are set, and the colour is taken from the line's paint.
        Paint paint2 = this.paint;
        paint2.setStyle(Paint.Style.FILL);
        paint2.setColor(ColorUtils.setAlphaComponent(paint.getColor(), 25));
        int width;
        // In left-to-right text the fill runs from x to the canvas width. In right-to-left text it
        // runs from x minus the canvas width up to x. With x=500 and a width of 500, that is
        // 0..500.
        if (i2 > 0) {
            width = canvas.getWidth();
        } else {
            int left = i - canvas.getWidth();
            width = i;
            i = left;
        }
        Rect rect = this.rect;
        // Using the full top and bottom of the line lets the backgrounds of consecutive lines
        // touch and form a single block.
        rect.set(i, i3, width, i5);
        canvas.drawRect(rect, paint2);
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        textPaint.setTypeface(Typeface.MONOSPACE);
        // The 0.87 factor is also applied in updateMeasureState, so the measured text and the
        // drawn text are the same size.
        textPaint.setTextSize(textPaint.getTextSize() * 0.87f);
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        textPaint.setTypeface(Typeface.MONOSPACE);
        textPaint.setTextSize(textPaint.getTextSize() * 0.87f);
    }
}
