/*
 * Applies a rotation to an image file by writing a new Orientation value through C2.a_2 opened on
 * that file. rotateImage reduces the angle, skips whole turns and logs any failure instead of
 * throwing, while writeOrientation does the write and lets IOException escape.
 */
package com.ixrevan.sns.internal.features.domain;

import com.ixrevan.sns.internal.core.common.IdGenerator;
import com.ixrevan.sns.internal.features.presentation.camera.photo.document.DocumentCaptureLogger;
import com.ixrevan.sns.internal.log.LogTagProvider;
import com.ixrevan.sns.internal.log.LoggerType;
import com.ixrevan.sns.internal.log.SnsLoggers;

import java.io.File;
import java.io.IOException;

public final class ImageRotator {
    public final void rotateImage(File file, int degrees) {
        // Only the remainder matters: 450 becomes 90, and 0 or 360 returns early with nothing
        // logged. A negative input such as -90 stays -90 here.
        int rotation = degrees % 360;
        if (rotation == 0) {
            return;
        }
        DocumentCaptureLogger.INSTANCE.log("DocCapture", "applyRotation: " + file.getName() + " -> " + degrees);
        try {
            this.writeOrientation(rotation, file);
        } catch (Exception e) {
            SnsLoggers.INSTANCE.withTypes(new LoggerType[]{LoggerType.KIBANA}).e(LogTagProvider.getTag(this), "Can't apply rotation", e);
        }

    }

    public final void writeOrientation(int degrees, File file) throws IOException {
        androidx.exifinterface.media.ExifInterface exif;
        int rotation = degrees;
        // Negative amounts are moved into the positive range, so -90 becomes 270. A zero would
        // become 360, but rotateImage never passes zero.
        if (degrees <= 0) {
            rotation = degrees + 360;
        }

        exif = new androidx.exifinterface.media.ExifInterface(file);
        // The stored value is IdGenerator.toExifOrientation applied to exif.getRotationDegrees() plus the rotation,
        // and exif.saveAttributes() is called afterwards.
        exif.setAttribute("Orientation", String.valueOf(IdGenerator.toExifOrientation(exif.getRotationDegrees() + rotation)));
        exif.saveAttributes();
    }
}
