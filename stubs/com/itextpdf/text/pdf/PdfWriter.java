// Stands for iText 5's com.itextpdf.text.pdf.PdfWriter (AGPL, not used here): hands on to an OpenPDF
// writer and passes its page end events to the set PdfPageEventHelper.
package com.itextpdf.text.pdf;

import com.itextpdf.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfContentByte;
import java.io.OutputStream;

public class PdfWriter {
    private final com.lowagie.text.pdf.PdfWriter target;
    private PdfPageEventHelper pageEvent;

    private PdfWriter(com.lowagie.text.pdf.PdfWriter target) {
        this.target = target;
    }

    public static PdfWriter getInstance(Document document, OutputStream os) throws DocumentException {
        return new PdfWriter(com.lowagie.text.pdf.PdfWriter.getInstance(document.target, os));
    }

    public PdfContentByte getDirectContent() {
        return target.getDirectContent();
    }

    public PdfPageEventHelper getPageEvent() {
        return pageEvent;
    }

    public void setPageEvent(PdfPageEventHelper event) {
        pageEvent = event;
        target.setPageEvent(new com.lowagie.text.pdf.PdfPageEventHelper() {
            @Override
            public void onEndPage(com.lowagie.text.pdf.PdfWriter writer, com.lowagie.text.Document document) {
                event.onEndPage(PdfWriter.this, new Document(document));
            }
        });
    }
}
