package app.callbacks;

import android.util.Size;

import androidx.camera.core.DynamicRange;

import java.util.ArrayList;

import profiles.VideoProfileData;

/**
 * Provider of {@link VideoProfileData} for a given video {@link DynamicRange}.
 */
public interface VideoProfileProvider {

    /**
     * Empty {@link VideoProfileProvider} implementation. Returns an empty list of profiles and
     * null for every query.
     */
    VideoProfileProvider EMPTY = dynamicRange -> new java.util.ArrayList<>();

    /**
     * Gets {@link VideoProfileData} for the given video dynamic range.
     *
     * @param dynamicRange the {@link DynamicRange} used for selecting profiles.
     * @return a list of {@link VideoProfileData} for the given dynamic range.
     */
    ArrayList getSupportedProfiles(
            DynamicRange dynamicRange);

    /**
     * Queries the {@link VideoProfileData} for the given video size and dynamic range.
     *
     * <p>The default implementation returns null.
     *
     * @param size         the video size used for searching the video profile.
     * @param dynamicRange the {@link DynamicRange} used for searching the video profile.
     * @return the {@link VideoProfileData}, or null if the query failed.
     */
    default VideoProfileData
    getProfileForSize(Size size, DynamicRange dynamicRange) {
        // Null means no matching profile. Callers must handle it, since providers such as EMPTY
        // inherit this default.
        return null;
    }

    /**
     * Queries the {@link VideoProfileData} for the given video quality and dynamic range.
     *
     * <p>The default implementation returns null.
     *
     * @param quality      the video quality used for searching the video profile.
     * @param dynamicRange the {@link DynamicRange} used for searching the video profile.
     * @return the {@link VideoProfileData}, or null if the query failed.
     */
    default VideoProfileData
    getProfileForQuality(MapHolder quality, DynamicRange dynamicRange) {
        // Uses the same null contract as the size query. Only getSupportedProfiles is abstract,
        // which is what lets EMPTY be written as a lambda.
        return null;
    }

}
