/*
 * A clickable link that hands its URL to the supplied resolver. Drawing it underlines the text and
 * uses the paint's link colour.
 */
package app.markdown.spans;

import app.markdown.style.MarginStyle;

import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

public final class LinkSpan extends URLSpan {
    public final MarginStyle config;
    public final De.d_2 resolver;
    public final String url;

    public LinkSpan(MarginStyle marginStyle, String str, De.d_2 linkResolver) {
        super(str);
        this.config = marginStyle;
        this.url = str;
        this.resolver = linkResolver;
    }

    @Override // android.text.style.URLSpan, android.text.style.ClickableSpan
    public final void onClick(View view) {
        // Replaces URLSpan's own click handling. The view and the stored URL go to
        // resolver.resolve.
        this.resolver.resolve(view, this.url);
    }

    @Override // android.text.style.URLSpan, android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        textPaint.setUnderlineText(true);
        // linkColor is the colour the TextView sets on its paint for links, so links follow the
        // view's theme.
        textPaint.setColor(textPaint.linkColor);
    }
}
