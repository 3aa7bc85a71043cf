/*
 * Immutable output settings for recording to a file: a size limit, a duration limit and the target
 * file, with location always null. A nested builder collects the two limits as boxed values.
 * Equality accepts any OutputSettings.Values whose getters match and whose location is null, and
 * hashing mixes the file hash with both limits.
 */
package app.callbacks;

import android.location.Location;

import java.io.File;

public final class FileOutputOptionsImpl extends OutputSettings.Values {
    public final long fileSizeLimit;
    public final long durationLimitMillis;
    public final File file;

    public FileOutputOptionsImpl(long fileSizeLimit, long durationLimitMillis, File file) {
        this.fileSizeLimit = fileSizeLimit;
        this.durationLimitMillis = durationLimitMillis;
        this.file = file;
    }

    @Override
    public final long getDurationLimitMillis() {
        return durationLimitMillis;
    }

    @Override
    public final long getFileSizeLimit() {
        return fileSizeLimit;
    }

    @Override
    public final Location getLocation() {
        // No location is ever held here, and equals and toString both depend on it being null.
        return null;
    }

    @Override
    public final File getFile() {
        return file;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof OutputSettings.Values) {
            OutputSettings.Values that = (OutputSettings.Values) o;
            // The file is dereferenced without a null check, so a null file throws
            // NullPointerException here and in hashCode. The other object must also report a null
            // location to be equal.
            return this.fileSizeLimit == that.getFileSizeLimit()
                    && this.durationLimitMillis == that.getDurationLimitMillis()
                    && that.getLocation() == null
                    && this.file.equals(that.getFile());
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        long size = fileSizeLimit;
        long duration = durationLimitMillis;
        // Each long is folded to 32 bits by XOR-ing its two halves. The results are then combined
        // through fixed multipliers and finally XOR-ed with the file's hash.
        return file.hashCode() ^ (((int) (size ^ size >>> 32) ^ 0xf4243) * 1000003
                ^ (int) (duration >>> 32 ^ duration)) * -721379959;
    }

    @Override
    public final String toString() {
        return "FileOutputOptionsInternal{fileSizeLimit=" + fileSizeLimit + ", durationLimitMillis="
                + durationLimitMillis + ", location=null, file=" + file + "}";
    }

    /**
     * Builder of {@link FileOutputOptionsImpl}.
     */
    public static final class FileOutputOptionsBuilder extends OutputSettings.Values.Builder {
        /**
         * Boxed, so a limit that was never set stays null rather than reading as 0.
         */
        public Long fileSizeLimit;
        public Long durationLimitMillis;
        public File file;

        public final FileOutputOptionsBuilder setDurationLimitMillis(long durationLimitMillis) {
            this.durationLimitMillis = durationLimitMillis;
            return this;
        }

        public final FileOutputOptionsBuilder setFileSizeLimit(long fileSizeLimit) {
            this.fileSizeLimit = fileSizeLimit;
            return this;
        }
    }
}
