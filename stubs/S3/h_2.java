// Stand-in: S3.h_2 stands for media3-transformer's (minified) Composition: the one item exported; see S3.v0_2.
package S3;

public final class h_2 {
    public final r_2 a;

    h_2(r_2 item) {
        a = item;
    }
}
