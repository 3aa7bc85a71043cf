/*
 * Stand-in for the face detection model (an on-device ML model on a phone): it takes a frame as
 * showing one face in the capturing box when the box's centre pixel has a skin tone (red above
 * green above blue), and no face otherwise. The default StandInCamera scene shows one.
 */
package com.ixrevan.standin;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;

import com.ixrevan.sns.internal.core.domain.facedetector.FaceDetector;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StandInFaceDetector implements FaceDetector {
    private volatile boolean running;

    @Override
    public void start() {
        running = true;
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public void detect(Bitmap bitmap, RectF roi, Function1<? super FaceDetectionResult, Unit> callback) {
        if (!running) {
            callback.invoke(new FaceDetectionResult.NoFace(bitmap));
            return;
        }
        int x = (int) Math.min(bitmap.getWidth() - 1, Math.max(0, roi.centerX()));
        int y = (int) Math.min(bitmap.getHeight() - 1, Math.max(0, roi.centerY()));
        int pixel = bitmap.getPixel(x, y);
        boolean skin = Color.red(pixel) > Color.green(pixel) && Color.green(pixel) > Color.blue(pixel);
        callback.invoke(skin ? new FaceDetectionResult.FaceRecognized(bitmap, new RectF(roi)) : new FaceDetectionResult.NoFace(bitmap));
    }
}
