/*
 * Stand-in for the device's camera (CameraX on a phone): it "sees" the scene picture, which a
 * caller may set (a document held up, a face). takePicture writes the scene as a JPEG still;
 * frame gives it as a preview frame (an ImageProxy that closes itself once).
 */
package com.ixrevan.standin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.Image;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * The default scene is drawn once on first use and kept in a shared static field, so every caller
 * sees the same picture until setScene replaces it. preview and frame hand out copies, while
 * takePicture compresses the shared bitmap.
 */
public final class StandInCamera {
    private static volatile Bitmap scene;

    private StandInCamera() {
    }

    /** What the camera sees from now on; null restores the default scene (a face in front of a wall). */
    public static void setScene(Bitmap bitmap) {
        scene = bitmap;
    }

    private static Bitmap scene() {
        Bitmap current = scene;
        if (current == null) {
            current = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
            current.eraseColor(Color.rgb(0xEE, 0xEE, 0xEE));
            Paint paint = new Paint();
            paint.setColor(Color.rgb(0xE0, 0xAC, 0x69));
            new Canvas(current).drawOval(140, 180, 340, 460, paint);
            current.setPixel(240, 320, Color.rgb(0xE0, 0xAC, 0x69));
            scene = current;
        }
        return current;
    }

    public static Bitmap preview() {
        return scene().copy(Bitmap.Config.ARGB_8888, false);
    }

    public static void takePicture(File target) {
        try (FileOutputStream out = new FileOutputStream(target)) {
            scene().compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static ImageProxy frame() {
        return new Frame(preview(), System.nanoTime());
    }

    private static final class Frame implements ImageProxy {
        private final Bitmap bitmap;
        private final long timestamp;
        private Rect crop;
        private boolean closed;

        Frame(Bitmap bitmap, long timestamp) {
            this.bitmap = bitmap;
            this.timestamp = timestamp;
            this.crop = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }

        @Override
        public synchronized void close() {
            closed = true;
        }

        @Override
        public Rect getCropRect() {
            return crop;
        }

        @Override
        public void setCropRect(Rect rect) {
            crop = rect;
        }

        @Override
        public int getFormat() {
            return 0x1;
        }

        @Override
        public int getHeight() {
            return bitmap.getHeight();
        }

        @Override
        public int getWidth() {
            return bitmap.getWidth();
        }

        @Override
        public PlaneProxy[] getPlanes() {
            // There are no planes here, unlike a CameraX ImageProxy, whose planes carry its pixel
            // data; only toBitmap gives the pixels.
            return new PlaneProxy[0];
        }

        @Override
        public ImageInfo getImageInfo() {
            return new ImageInfo() {
                @Override
                public TagBundle getTagBundle() {
                    return TagBundle.emptyBundle();
                }

                @Override
                public long getTimestamp() {
                    return timestamp;
                }

                @Override
                public int getRotationDegrees() {
                    return 0;
                }

                @Override
                public void populateExifData(ExifData.Builder builder) {
                }
            };
        }

        @Override
        public Image getImage() {
            return null;
        }

        @Override
        public synchronized Bitmap toBitmap() {
            if (closed) {
                throw new IllegalStateException("Frame is closed");
            }
            return bitmap;
        }
    }
}
