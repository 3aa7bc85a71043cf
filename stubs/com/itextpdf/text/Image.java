// Stands for iText 5's com.itextpdf.text.Image (AGPL, not used here): hands on to OpenPDF's image.
package com.itextpdf.text;

import java.io.IOException;

public final class Image {
    public static final int ALIGN_RIGHT = com.lowagie.text.Image.RIGHT;

    private Image() {
    }

    public static com.lowagie.text.Image getInstance(byte[] imageBytes) throws com.lowagie.text.BadElementException, IOException {
        return com.lowagie.text.Image.getInstance(imageBytes);
    }
}
