// Stands for iText 5's com.itextpdf.text.Document (AGPL, not used here): hands on to an OpenPDF
// document, which page events also see through this type.
package com.itextpdf.text;

import com.lowagie.text.DocumentException;

public class Document {
    public final com.lowagie.text.Document target;

    public Document(com.lowagie.text.Rectangle pageSize, float marginLeft, float marginRight, float marginTop, float marginBottom) {
        this(new com.lowagie.text.Document(pageSize, marginLeft, marginRight, marginTop, marginBottom));
    }

    public Document(com.lowagie.text.Document target) {
        this.target = target;
    }

    public void open() {
        target.open();
    }

    public void close() {
        target.close();
    }

    public boolean add(com.lowagie.text.Element element) throws DocumentException {
        return target.add(element);
    }

    public float left() {
        return target.left();
    }

    public float right() {
        return target.right();
    }

    public float bottom() {
        return target.bottom();
    }
}
