// Stands for iText 5's com.itextpdf.text.PageSize (AGPL, not used here): OpenPDF's page sizes.
package com.itextpdf.text;

public final class PageSize {
    public static final com.lowagie.text.Rectangle A4 = com.lowagie.text.PageSize.A4;

    private PageSize() {
    }
}
