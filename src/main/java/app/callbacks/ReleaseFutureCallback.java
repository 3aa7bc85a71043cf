/*
 * Handles the future that reports when a video encoder may be released. On success with a non-null
 * encoder, it stores the release callback, clears the latest surface and moves the recorder back
 * to idle. Failure is only logged.
 */
package app.callbacks;

import androidx.camera.core.Logger;
import androidx.camera.core.impl.utils.futures.FutureCallback;

import encoder.ListenerHub;
import encoder.MediaEncoder;

import java.util.concurrent.Future;

public final class ReleaseFutureCallback implements FutureCallback {
    public final CameraSurfaceController recorder;
    public final PayloadCipher releaseCallback;

    public ReleaseFutureCallback(CameraSurfaceController recorder, PayloadCipher releaseCallback) {
        this.recorder = recorder;
        this.releaseCallback = releaseCallback;
    }

    @Override
    public final void onSuccess(Object arg) {
        MediaEncoder videoEncoder = (MediaEncoder) arg;
        Logger.d("Recorder", "VideoEncoder can be released: " + videoEncoder);
        if (videoEncoder != null) {
            CameraSurfaceController recorder = this.recorder;
            Future future = recorder.sourceNonStreamingTimeout;
            // cancel(false) returns true only if the timeout had not yet run, so the
            // source-stopped notice is sent here instead, and only for the encoder that is still
            // current.
            if (future != null && future.cancel(false)) {
                ListenerHub videoEncoderInternal = recorder.videoEncoder;
                if (videoEncoderInternal != null && videoEncoderInternal == videoEncoder) {
                    CameraSurfaceController.notifyEncoderSourceStopped(videoEncoderInternal);
                }
            }
            recorder.sessionToRelease = releaseCallback;
            recorder.setLatestSurface(null);
            recorder.setState(recorder.idleState());
        }
    }

    @Override
    public final void onFailure(Throwable t) {
        Logger.d("Recorder", "Error in ReadyToReleaseFuture: " + t);
    }
}
