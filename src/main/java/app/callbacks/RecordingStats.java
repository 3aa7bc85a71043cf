package app.callbacks;

import support.Checks;

/** The information of a recording. */
public abstract class RecordingStats {

    /**
     * Gets the duration of the recording.
     *
     * @return The duration of the recorded media.
     */
    public abstract long getDurationMillis();

    /**
     * Gets the number of bytes of the recorded media data.
     *
     * @return The number of bytes of the recorded media data.
     */
    public abstract long getNumBytes();

    /**
     * Gets stats about audio source.
     *
     * @return The audio stats.
     */
    public abstract AudioStats getAudioStats();

    /**
     * Rejects a negative duration or byte count through the argument check; zero passes. The
     * duration argument is in nanoseconds, while the getter reports milliseconds.
     */
    public static RecordingStatsValue create(
            long durationNs,
            long bytes,
            AudioStatsImpl audioStats) {
        Checks.requireArgument("duration must be positive value.", durationNs >= 0L);
        Checks.requireArgument("bytes must be positive value.", bytes >= 0L);
        return new RecordingStatsValue(durationNs, bytes, audioStats);
    }

}
