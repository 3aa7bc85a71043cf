// Stands for iText 5's com.itextpdf.text.Rectangle (AGPL, not used here): the border constants,
// with OpenPDF's values.
package com.itextpdf.text;

public final class Rectangle {
    public static final int NO_BORDER = com.lowagie.text.Rectangle.NO_BORDER;
    public static final int TOP = com.lowagie.text.Rectangle.TOP;
    public static final int BOTTOM = com.lowagie.text.Rectangle.BOTTOM;

    private Rectangle() {
    }
}
