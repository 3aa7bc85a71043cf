// Adapter: Q2.w_2 stands for androidx.media3.common.MediaMetadata (minified); B is its EMPTY.
package Q2;

import androidx.media3.common.MediaMetadata;

public final class w_2 {
    private w_2() {
    }

    public static final MediaMetadata B = MediaMetadata.EMPTY;
}
