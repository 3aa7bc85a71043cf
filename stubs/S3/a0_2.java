// Stand-in: S3.a0_2 stands for media3-transformer's (minified) ExportResult; see S3.v0_2.
package S3;

public final class a0_2 {
}
