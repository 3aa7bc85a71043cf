// Stands for iText 5's com.itextpdf.text.Font (AGPL, not used here): an OpenPDF font.
package com.itextpdf.text;

import com.lowagie.text.pdf.BaseFont;

public class Font extends com.lowagie.text.Font {
    public Font(BaseFont baseFont, float size, int style, BaseColor color) {
        super(baseFont, size, style, color);
    }
}
