// Stands for iText 5's com.itextpdf.text.pdf.PdfPCell (AGPL, not used here): an OpenPDF table cell.
package com.itextpdf.text.pdf;

import com.lowagie.text.Phrase;

public class PdfPCell extends com.lowagie.text.pdf.PdfPCell {
    public PdfPCell() {
        super();
    }

    public PdfPCell(Phrase phrase) {
        super(phrase);
    }

    public PdfPCell(com.lowagie.text.pdf.PdfPTable table) {
        super(table);
    }
}
