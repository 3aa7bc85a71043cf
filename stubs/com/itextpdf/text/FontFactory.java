// Stands for iText 5's com.itextpdf.text.FontFactory (AGPL, not used here): hands on to OpenPDF's.
package com.itextpdf.text;

public final class FontFactory {
    private FontFactory() {
    }

    public static com.lowagie.text.Font getFont(String fontName) {
        return com.lowagie.text.FontFactory.getFont(fontName);
    }
}
