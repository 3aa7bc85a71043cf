// Stands for iText 5's com.itextpdf.text.Element (AGPL, not used here): the alignment constants,
// with OpenPDF's values.
package com.itextpdf.text;

public interface Element {
    int ALIGN_LEFT = com.lowagie.text.Element.ALIGN_LEFT;
    int ALIGN_RIGHT = com.lowagie.text.Element.ALIGN_RIGHT;
}
