/*
 * Timeout handlers for a recorder's encoder: kind 0 runs when the source stays streaming past the
 * 1000 ms wait, and any other kind handles a codec stop that timed out.
 */
package app.callbacks;

import androidx.camera.core.Logger;
import androidx.camera.video.internal.compat.quirk.DeactivateEncoderSurfaceBeforeStopEncoderQuirk;

import encoder.ListenerHub;

import quirks.VideoDeviceQuirks;

public final class TimeoutRunnable implements Runnable {
    public final int kind;
    public final ListenerHub recorder;

    public TimeoutRunnable(ListenerHub recorder, int kind) {
        this.kind = kind;
        this.recorder = recorder;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ListenerHub recorder = this.recorder;
                Logger.d("Recorder",
                        "The source didn't become non-streaming before timeout. Waited 1000ms");
                // The source-stopped notice is sent only when the deactivate-surface quirk is
                // registered; otherwise the timeout only logs.
                if (VideoDeviceQuirks.quirks.get(DeactivateEncoderSurfaceBeforeStopEncoderQuirk.class)
                        != null) {
                    CameraSurfaceController.notifyEncoderSourceStopped(recorder);
                }
                return;
            }
            default:
                ListenerHub recorder = this.recorder;
                recorder.stopTimedOut = true;
                // stopTimedOut is set first; the codec is stopped here only if the hub is already
                // ready to stop, and otherwise only the flag is left set.
                if (recorder.readyToStop) {
                    recorder.codec.stop();
                    recorder.onStopped();
                }
                return;
        }
    }
}
