/*
 * Orders sizes by how far they are from the crop rectangle, measured as the sum of the absolute
 * width and height differences, with the nearest size first.
 */
package app.callbacks;

import android.graphics.Rect;
import android.util.Size;

import java.util.Comparator;

public final class ResolutionComparator implements Comparator<Size> {
    public final Rect cropRect;

    public ResolutionComparator(Rect rect) {
        this.cropRect = rect;
    }

    @Override
    public final int compare(Size size, Size size2) {
        // For example, with a 640x480 crop, 640x360 is 120 away and 800x600 is 280 away, so
        // compare returns 120 - 280 = -160 and 640x360 sorts first.
        int abs = Math.abs(size.getWidth() - this.cropRect.width()) + Math.abs(
                size.getHeight() - this.cropRect.height());
        return abs - (Math.abs(size2.getWidth() - this.cropRect.width()) + Math.abs(
                size2.getHeight() - this.cropRect.height()));
    }
}
