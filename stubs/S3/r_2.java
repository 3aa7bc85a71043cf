// Stand-in: S3.r_2 stands for media3-transformer's (minified) EditedMediaItem and its builder a_2
// (a: the media item, d: duration in us, e: frame rate, f: effects, g: item effects, b: remove
// audio); see S3.v0_2.
package S3;

import Q2.u_2;

import java.util.List;

public final class r_2 {
    public final u_2 a;
    public final long b;

    public r_2(a_2 builder) {
        a = builder.a;
        b = builder.d;
    }

    public static final class a_2 {
        public u_2 a;
        public boolean b;
        public long d;
        public int e;
        public P_2 f;
        public List<?> g;
    }
}
