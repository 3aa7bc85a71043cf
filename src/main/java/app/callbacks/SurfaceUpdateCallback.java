/*
 * Handles completion of a surface update future for the video capture use case. On success it
 * moves the source state to streaming or non-streaming and notifies the output of the change; on
 * failure it only logs.
 */
package app.callbacks;

import androidx.camera.core.Logger;
import androidx.camera.core.impl.utils.futures.FutureCallback;

import futures.FutureAdapter;

import java.util.concurrent.CancellationException;

public final class SurfaceUpdateCallback implements FutureCallback<Void> {
    public final VideoCaptureUseCase videoCapture;
    public final FutureAdapter.TrackedFuture expectedRequest;
    public final boolean streaming;

    public SurfaceUpdateCallback(VideoCaptureUseCase videoCapture,
                                 FutureAdapter.TrackedFuture expectedRequest, boolean streaming) {
        this.videoCapture = videoCapture;
        this.expectedRequest = expectedRequest;
        this.streaming = streaming;
    }

    @Override
    public final void onFailure(Throwable e) {
        // Cancellations are not logged; any other failure is logged and otherwise ignored, leaving
        // the source state unchanged.
        if (!(e instanceof CancellationException)) {
            Logger.e("VideoCapture", "Surface update completed with unexpected exception", e);
        }
    }

    @Override
    public final void onSuccess(Void result) {
        VideoCaptureUseCase videoCapture = this.videoCapture;
        // Compared by identity: a result from any future other than the use case's current
        // surfaceUpdateFuture is stale and is ignored.
        if (this.expectedRequest != videoCapture.surfaceUpdateFuture) {
            return;
        }
        VideoSink.SourceState videoCaptureState = videoCapture.sourceState;
        // An INACTIVE source stays inactive, because completing an update never reactivates it.
        if (videoCaptureState == VideoSink.SourceState.INACTIVE) {
            return;
        }

        boolean isStreaming = this.streaming;
        VideoSink.SourceState newState = isStreaming ? VideoSink.SourceState.ACTIVE_STREAMING :
                VideoSink.SourceState.ACTIVE_NON_STREAMING;
        // The output is notified only on an actual change, for example from ACTIVE_NON_STREAMING
        // to ACTIVE_STREAMING, and never for a repeat of the current state.
        if (newState == videoCaptureState) {
            return;
        }

        videoCapture.sourceState = newState;
        VideoSink callback = videoCapture.getOutput();
        callback.onSourceStateChanged(newState);
    }
}
