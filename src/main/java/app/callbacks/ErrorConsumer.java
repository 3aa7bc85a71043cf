/*
 * Handles an audio failure for the recorder. The first error sets the audio state to an encoder
 * error for EncoderException or a source error for anything else, keeps the cause, refreshes
 * in-progress status and completes the shared completer with null. Later errors find
 * audioErrorCause already set and are ignored.
 */
package app.callbacks;

import encoder.EncoderException;

import futures.FutureAdapter;

import util2.ValueConsumer;

public final class ErrorConsumer implements ValueConsumer {
    public final CameraSurfaceController recorder;
    public final FutureAdapter.Completer completer;

    public ErrorConsumer(CameraSurfaceController recorder, FutureAdapter.Completer completer) {
        this.recorder = recorder;
        this.completer = completer;
    }

    @Override
    public final void accept(Object arg) {
        Throwable error = (Throwable) arg;
        CameraSurfaceController recorder = this.recorder;
        // only the first audio error is recorded
        if (recorder.audioErrorCause == null) {
            if (error instanceof EncoderException) {
                recorder.setAudioState(CameraSurfaceController.ErrorReason.ERROR_ENCODER);
            } else {
                recorder.setAudioState(CameraSurfaceController.ErrorReason.ERROR_SOURCE);
            }
            recorder.audioErrorCause = error;
            recorder.updateInProgressStatus();
            completer.set(null);
        }
    }
}
