// Stand-in: S3.p_2 stands for media3-transformer's (minified) default encoder factory, with its
// builder a_2 (c: the video encoder settings); see S3.v0_2.
package S3;

import android.content.Context;

public final class p_2 {
    public final D0_2 a;

    public p_2(a_2 builder) {
        a = builder.c;
    }

    public static final class a_2 {
        public final Context a;
        public D0_2 c;

        public a_2(Context context) {
            a = context;
        }
    }
}
