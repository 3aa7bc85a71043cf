/*
 * Deferred step that creates a surface request from a video edge and hands it, together with a
 * timebase, to the video sink held in the capture config. It acts only while the use case is still
 * bound to the camera captured when the task was built.
 */
package app.callbacks;

import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.Timebase;
import androidx.camera.core.processing.SurfaceEdge;

import config.VideoCaptureSettings;

import java.util.Objects;

public final class SurfaceRequestTask implements Runnable {
    public final VideoCaptureUseCase videoCapture;
    public final SurfaceEdge edge;
    public final CameraInternal camera;
    public final VideoCaptureSettings config;
    public final Timebase timebase;

    public SurfaceRequestTask(VideoCaptureUseCase videoCapture, SurfaceEdge videoEdge,
            CameraInternal camera, VideoCaptureSettings videoConfig, Timebase timebase) {
        this.videoCapture = videoCapture;
        this.edge = videoEdge;
        this.camera = camera;
        this.config = videoConfig;
        this.timebase = timebase;
    }

    @Override
    public final void run() {
        VideoCaptureUseCase videoCapture = this.videoCapture;
        CameraInternal camera = videoCapture.getCamera();
        CameraInternal currentCamera = this.camera;
        // The comparison is by identity: if the use case now reports a different camera, the task
        // is stale and does nothing.
        if (currentCamera != camera) {
            return;
        }
        // The request is stored on the use case before the sink sees it, so later reads of
        // surfaceRequest return the same request.
        videoCapture.surfaceRequest = this.edge.createSurfaceRequest(currentCamera);

        Config.Option<VideoSink> option = VideoCaptureSettings.OPTION_VIDEO_SINK;
        VideoSink provider = this.config.retrieveOption(option);
        // The sink option must be present; if it is missing, this throws NullPointerException
        // before any callback runs.
        Objects.requireNonNull(provider);
        provider.onSurfaceRequested(videoCapture.surfaceRequest, this.timebase);
        // Transformation info is offered only after the sink has received the request.
        videoCapture.sendTransformationInfoIfReady();
    }
}
