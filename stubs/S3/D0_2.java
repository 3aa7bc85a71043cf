// Stand-in: S3.D0_2 stands for media3-transformer's (minified) VideoEncoderSettings; see S3.v0_2.
package S3;

public final class D0_2 {
    public final int a;

    public D0_2(int bitrate, int bitrateMode, int profile, int level, float iFrameIntervalSeconds, int operatingRate, int priority,
                long repeatPreviousFrameIntervalUs, int a9, int a10, int a11) {
        a = bitrate;
    }
}
