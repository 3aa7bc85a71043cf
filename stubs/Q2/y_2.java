// Adapter: Q2.y_2 stands for androidx.media3.common.MimeTypes (minified); it calls the real class.
package Q2;

import androidx.media3.common.MimeTypes;

public final class y_2 {
    private y_2() {
    }

    /** normalizeMimeType */
    public static String h(String mimeType) {
        return MimeTypes.normalizeMimeType(mimeType);
    }

    /** isVideo */
    public static boolean g(String mimeType) {
        return MimeTypes.isVideo(mimeType);
    }

    /** isAudio */
    public static boolean e(String mimeType) {
        return MimeTypes.isAudio(mimeType);
    }

    /** getTrackType */
    public static int d(String mimeType) {
        return MimeTypes.getTrackType(mimeType);
    }
}
