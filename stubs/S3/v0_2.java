// Stand-in: S3 stands for androidx.media3.transformer (minified; the registry serves no
// media3-transformer). S3.v0_2 is its Transformer with the Builder (a_2) and Listener (c_2) that the
// chat's video compression uses through their inlined fields. It does not re-encode: an export
// copies the input video to the output file on a background thread and reports the result to the
// listeners on the transformer's looper.
package S3;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class v0_2 {

    /** Transformer.Listener */
    public interface c_2 {
        void onCompleted(h_2 composition, a0_2 exportResult);

        void onError(h_2 composition, a0_2 exportResult, Z_2 exportException);

        void onFallbackApplied(h_2 composition, p0_2 originalTransformationRequest, p0_2 fallbackTransformationRequest);
    }

    /** The listeners of a transformer; a adds one. */
    public static final class Listeners {
        final List<c_2> listeners = new CopyOnWriteArrayList<>();

        public void a(c_2 listener) {
            listeners.add(listener);
        }
    }

    /** The sample types the muxer takes, per track type (a). */
    public static final class MuxerFactory {
        public final SupportedTypes a = new SupportedTypes();
    }

    public static final class SupportedTypes {
        public List<String> a(int trackType) {
            if (trackType == 2) return Arrays.asList("video/hevc", "video/avc");
            if (trackType == 1) return Arrays.asList("audio/mp4a-latm");
            return new ArrayList<>();
        }
    }

    /** A running export; d stops it. */
    public final class Session {
        volatile boolean stopped;

        public void d() {
            stopped = true;
        }
    }

    /** What a stopped export last reported (e records it). */
    public static final class Progress {
        public volatile int last = -1;

        public void e(int progressState) {
            last = progressState;
        }
    }

    /** Transformer.Builder */
    public static final class a_2 {
        public Context a;
        public String b;
        public String c;
        public p0_2 d;
        public Object e;
        public Object f;
        public Object g;
        public Object h;
        public Listeners i = new Listeners();
        public Object j;
        public Object k;
        public p_2 l;
        public MuxerFactory m = new MuxerFactory();
        public Object n;
        public Object o;
        public Looper p;
        public Object q;

        public a_2(Context context) {
            a = context.getApplicationContext();
            Looper looper = Looper.myLooper();
            p = looper != null ? looper : Looper.getMainLooper();
        }
    }

    private final Context context;
    private final Listeners listeners;
    public final Looper l;
    public volatile Session s;
    public final Progress y = new Progress();

    public v0_2(Context context, p0_2 request, Object e, Object f, Object g, Object h, Listeners listeners, Object j, Object k,
                p_2 encoderFactory, MuxerFactory muxerFactory, Object n, Object o, Looper looper, Object q) {
        this.context = context;
        this.listeners = listeners;
        this.l = looper;
    }

    /** start(EditedMediaItem, path) */
    public void g(r_2 item, String path) {
        Session session = new Session();
        s = session;
        h_2 composition = new h_2(item);
        Handler handler = new Handler(l);
        new Thread(() -> {
            Z_2 failure = null;
            Uri uri = item.a != null && item.a.c != null ? item.a.c.a : null;
            try (InputStream input = uri == null ? null : context.getContentResolver().openInputStream(uri);
                 OutputStream output = new FileOutputStream(path)) {
                if (input == null) throw new IllegalArgumentException("No input for " + uri);
                byte[] buffer = new byte[8192];
                int read;
                while (!session.stopped && (read = input.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
            } catch (Exception exception) {
                failure = new Z_2(exception);
            }
            Z_2 error = failure;
            handler.post(() -> {
                if (s != session || session.stopped) return;
                s = null;
                for (c_2 listener : listeners.listeners) {
                    if (error == null) listener.onCompleted(composition, new a0_2());
                    else listener.onError(composition, new a0_2(), error);
                }
            });
        }).start();
    }

    /** getProgress: 0 (not started) once no export runs, else 1 (unavailable). */
    public int d(j0_2 progressHolder) {
        return s == null ? 0 : 1;
    }

    /** Whether an export runs. */
    public boolean b() {
        return s != null;
    }

    /** Ends the transformer's export, if any, without telling the listeners. */
    public void f() {
        Session session = s;
        if (session != null) session.d();
        s = null;
    }
}
