// Stand-in: S3.Z_2 stands for media3-transformer's (minified) ExportException; see S3.v0_2.
package S3;

public final class Z_2 extends Exception {
    public Z_2(Throwable cause) {
        super(cause);
    }
}
