// Stand-in: S3.j0_2 stands for media3-transformer's (minified) ProgressHolder (a: percent); see S3.v0_2.
package S3;

public final class j0_2 {
    public int a;
}
