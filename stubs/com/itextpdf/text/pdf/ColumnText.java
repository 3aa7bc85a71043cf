// Stands for iText 5's com.itextpdf.text.pdf.ColumnText (AGPL, not used here): hands on to OpenPDF's.
package com.itextpdf.text.pdf;

import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfContentByte;

public final class ColumnText {
    private ColumnText() {
    }

    public static void showTextAligned(PdfContentByte canvas, int alignment, Phrase phrase, float x, float y, float rotation) {
        com.lowagie.text.pdf.ColumnText.showTextAligned(canvas, alignment, phrase, x, y, rotation);
    }
}
