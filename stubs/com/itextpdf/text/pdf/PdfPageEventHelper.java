// Stands for iText 5's com.itextpdf.text.pdf.PdfPageEventHelper (AGPL, not used here): the page end
// event, which PdfWriter hands on from OpenPDF.
package com.itextpdf.text.pdf;

import com.itextpdf.text.Document;

public class PdfPageEventHelper {
    public void onEndPage(PdfWriter writer, Document document) {
    }
}
