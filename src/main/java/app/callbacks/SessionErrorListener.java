/*
 * Forwards every session error to the video capture use case, whatever session config and error
 * kind are reported.
 */
package app.callbacks;

import androidx.camera.core.impl.SessionConfig;

public final class SessionErrorListener implements SessionConfig.ErrorListener {
    public final VideoCaptureUseCase videoCapture;

    public SessionErrorListener(VideoCaptureUseCase videoCapture) {
        this.videoCapture = videoCapture;
    }

    @Override
    public final void onError(SessionConfig sessionConfig, SessionConfig.SessionError sessionError) {
        this.videoCapture.onSessionError();
    }
}
