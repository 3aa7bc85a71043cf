// Stands for iText 5's com.itextpdf.text.BaseColor (AGPL, not used here): an RGB colour, handed on
// to OpenPDF as the java.awt.Color it takes.
package com.itextpdf.text;

public class BaseColor extends java.awt.Color {
    public BaseColor(int red, int green, int blue) {
        super(red, green, blue);
    }
}
