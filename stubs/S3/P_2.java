// Stand-in: S3.P_2 stands for media3-transformer's (minified) Effects; c is its EMPTY; see S3.v0_2.
package S3;

public final class P_2 {
    public static final P_2 c = new P_2();
}
