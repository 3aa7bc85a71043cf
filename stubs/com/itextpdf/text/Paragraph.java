// Stands for iText 5's com.itextpdf.text.Paragraph (AGPL, not used here): an OpenPDF paragraph.
package com.itextpdf.text;

public class Paragraph extends com.lowagie.text.Paragraph {
    public Paragraph(String text) {
        super(text);
    }

    public Paragraph(String text, com.lowagie.text.Font font) {
        super(text, font);
    }
}
