// Stand-in: S3.p0_2 stands for media3-transformer's (minified) TransformationRequest (b: audio, c:
// video MIME type) and its builder a_2; see S3.v0_2.
package S3;

public final class p0_2 {
    public final String b;
    public final String c;
    public final int d;

    p0_2(a_2 builder) {
        b = builder.b;
        c = builder.c;
        d = builder.a;
    }

    /** buildUpon */
    public a_2 a() {
        a_2 builder = new a_2();
        builder.a = d;
        builder.b = b;
        builder.c = c;
        return builder;
    }

    public static final class a_2 {
        public int a;
        String b;
        String c;

        public a_2 b(String audioMimeType) {
            b = audioMimeType;
            return this;
        }

        public a_2 c(String videoMimeType) {
            c = videoMimeType;
            return this;
        }

        public p0_2 a() {
            return new p0_2(this);
        }
    }
}
