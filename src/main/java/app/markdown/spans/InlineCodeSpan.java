/*
 * Formats inline code as monospace text at 87% size on a faint background tinted by the text
 * colour.
 */
package app.markdown.spans;

import app.markdown.style.MarginStyle;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import androidx.core.graphics.ColorUtils;

public final class InlineCodeSpan extends MetricAffectingSpan {
    public final MarginStyle config;

    public InlineCodeSpan(MarginStyle marginStyle) {
        this.config = marginStyle;
    }

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        textPaint.setTypeface(Typeface.MONOSPACE);
        textPaint.setTextSize(textPaint.getTextSize() * 0.87f);
        // Only the draw path sets the background. A background colour does not change glyph
        // metrics, so updateMeasureState leaves it out.
        textPaint.bgColor = ColorUtils.setAlphaComponent(textPaint.getColor(), 25);
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        // Makes the same face and size change as updateDrawState, so the measured width matches
        // the drawn text.
        textPaint.setTypeface(Typeface.MONOSPACE);
        textPaint.setTextSize(textPaint.getTextSize() * 0.87f);
    }
}
