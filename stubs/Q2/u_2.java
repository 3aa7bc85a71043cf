// Stand-in: Q2.u_2 stands for androidx.media3.common.MediaItem (minified) as the video
// compression builds it with its inlined constructors; it keeps the parts the stand-in
// transformer (S3.v0_2) reads: the local configuration with the item's uri.
package Q2;

import android.net.Uri;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;

import java.util.List;

public final class u_2 {
    public final String a;
    public final c_2 b;
    public final f_2 c;
    public final e_2 d;
    public final MediaMetadata e;
    public final Object f;

    public u_2(String mediaId, c_2 clipping, f_2 localConfiguration, e_2 liveConfiguration, MediaMetadata metadata, Object requestMetadata) {
        this.a = mediaId;
        this.b = clipping;
        this.c = localConfiguration;
        this.d = liveConfiguration;
        this.e = metadata;
        this.f = requestMetadata;
    }

    /** LocalConfiguration: the uri, mime type, DRM, stream keys, subtitles and image duration (ms). */
    public static final class f_2 {
        public final Uri a;
        public final String b;
        public final List<?> c;
        public final List<?> d;
        public final long e;

        public f_2(Uri uri, String mimeType, Object drmConfiguration, List<Object> streamKeys, List<?> subtitleConfigurations, long imageDurationMs) {
            this.a = uri;
            this.b = mimeType;
            this.c = streamKeys;
            this.d = subtitleConfigurations;
            this.e = imageDurationMs;
        }
    }

    /** ClippingConfiguration.Builder and the configuration it builds (no clipping). */
    public static class b_2 {
        public static final class a_2 {
        }
    }

    public static final class c_2 {
        public c_2(b_2.a_2 builder) {
        }
    }

    /** LiveConfiguration and its builder (unset). */
    public static final class e_2 {
        public e_2(a_2 builder) {
        }

        public static final class a_2 {
        }
    }

    /** RequestMetadata; a is its EMPTY. */
    public static final class g_2 {
        public static final MediaItem.RequestMetadata a = MediaItem.RequestMetadata.EMPTY;
    }
}
