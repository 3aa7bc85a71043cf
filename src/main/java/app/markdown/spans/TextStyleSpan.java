/*
 * Changes glyph style without adding a margin. Kind 0 slants the text, and any other kind shrinks
 * it and raises it like a superscript. The measure and draw paths do the same thing, so the layout
 * agrees with what is drawn.
 */
package app.markdown.spans;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class TextStyleSpan extends MetricAffectingSpan {
    public final int kind;

    public TextStyleSpan(int i) {
        this.kind = i;
    }

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        int i = this.kind;
        if (i == 0) {
            // A skew of −0.25 slants the glyphs to the right, giving a synthetic italic that works
            // even when the font has no italic face.
            textPaint.setTextSkewX(-0.25f);
        } else {
            textPaint.setTextSize(textPaint.getTextSize() * 0.75f);
            // ascent() is read after the size change, so the shift is half the smaller font's
            // ascent. That value is negative, so the text moves up. Adding to the existing
            // baselineShift lets nested spans stack their shifts.
            textPaint.baselineShift = (int) (textPaint.ascent() / 2.0f) + textPaint.baselineShift;
        }
    }

    @Override // android.text.style.MetricAffectingSpan
    public final void updateMeasureState(TextPaint textPaint) {
        int i = this.kind;
        if (i == 0) {
            textPaint.setTextSkewX(-0.25f);
        } else {
            textPaint.setTextSize(textPaint.getTextSize() * 0.75f);
            // This must match updateDrawState. Otherwise the widths measured for the line would
            // not match the glyphs that are drawn.
            textPaint.baselineShift = (int) (textPaint.ascent() / 2.0f) + textPaint.baselineShift;
        }
    }
}
