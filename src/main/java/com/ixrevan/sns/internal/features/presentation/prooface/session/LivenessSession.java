package com.ixrevan.sns.internal.features.presentation.prooface.session;

import android.graphics.RectF;

import androidx.camera.core.ImageProxy;

import kotlinx.coroutines.flow.StateFlow;

/**
 * A liveness session, or one phase of it: the state it shows and the camera frames it takes
 * (analyzeFrame answers whether it took the frame). processFrame is analyzeFrame unless a phase
 * routes frames otherwise. Its backend messages and its run are in LivenessPhase.
 */
public interface LivenessSession extends LivenessPhase {
    StateFlow<SessionState> getState();

    boolean analyzeFrame(ImageProxy image, RectF roi, float offset);

    default boolean processFrame(ImageProxy image, RectF bounds, float rotation) {
        return analyzeFrame(image, bounds, rotation);
    }
}
