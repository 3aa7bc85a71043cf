// Stands for iText 5's com.itextpdf.text.Phrase (AGPL, not used here): an OpenPDF phrase.
package com.itextpdf.text;

public class Phrase extends com.lowagie.text.Phrase {
    public Phrase(String text, com.lowagie.text.Font font) {
        super(text, font);
    }
}
