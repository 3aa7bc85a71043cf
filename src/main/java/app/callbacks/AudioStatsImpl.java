/*
 * Immutable value holder for audio source stats: an integer state, an amplitude and an optional
 * error, each read back through the AudioStats getters. Equality and hashing read the other side
 * through those getters, so any AudioStats with the same values counts as equal, not only this
 * class.
 */
package app.callbacks;

public final class AudioStatsImpl extends AudioStats {

    public final int audioState;
    public final double amplitude;
    public final Throwable errorCause;

    public AudioStatsImpl(int audioState, double amplitude, Throwable error) {
        this.audioState = audioState;
        this.amplitude = amplitude;
        this.errorCause = error;
    }

    @Override
    public final double getAmplitude() {
        return amplitude;
    }

    @Override
    public final int getAudioState() {
        return audioState;
    }

    @Override
    public final Throwable getErrorCause() {
        return errorCause;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof AudioStats) {
            AudioStats that = (AudioStats) o;
            // Amplitudes are compared by their raw bit patterns, so NaN equals NaN while 0.0 and
            // -0.0 differ; hashCode folds the same bits, which keeps the two consistent. A null
            // errorCause matches only a null error.
            return this.audioState == that.getAudioState() &&
                    Double.doubleToLongBits(this.amplitude)
                            == Double.doubleToLongBits(that.getAmplitude()) &&
                    (this.errorCause == null ?
                            that.getErrorCause() == null :
                            this.errorCause.equals(that.getErrorCause()));
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Each field is mixed in by multiplying by 1000003 and then XOR-ing. The double's 64 bits
        // are first folded to 32 by XOR-ing the high half into the low half, and the compound
        // assignment then narrows the result to int.
        int h = 1;
        h *= 1000003;
        h ^= this.audioState;
        h *= 1000003;
        h ^= (Double.doubleToLongBits(amplitude) >>> 32)
                ^ Double.doubleToLongBits(amplitude);
        h *= 1000003;
        h ^= (errorCause == null) ? 0 : errorCause.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return "AudioStats{"
                + "audioState=" + audioState + ", "
                + "audioAmplitudeInternal=" + amplitude + ", "
                + "errorCause=" + errorCause
                + "}";
    }
}
