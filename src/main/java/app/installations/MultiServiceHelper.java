/*
 * Bundles unrelated callback interfaces and static string, hash and map helpers in one class. Only
 * k reads kind, so the other instance methods behave the same for every instance: k picks one
 * component registrar for kind 0 and another for every other kind, while the rest return a fixed
 * value, pass their arguments on or close an evicted image. The static helpers touch no instance
 * state.
 */
package app.installations;

import V.C_2;

import Z7.u_2;

import android.os.Build;

import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.internal.CameraUseCaseAdapter;
import androidx.camera.core.internal.utils.RingBuffer;
import androidx.fragment.app.Fragment;

import app.di.AppComponent;

import com.google.android.gms.internal.measurement.r0_2;
import com.google.android.gms.tasks.Task;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import io.sentry.A2_2;
import io.sentry.T_2;
import io.sentry.x0_2;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.G_2;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

public final class MultiServiceHelper implements Z7.d_2, L6.b_2, C_2, T2.n_2.a_2, Preview.SurfaceProvider,
        io.sentry.util.n_2.a_2, m4.C_2.h_2, RingBuffer.OnRemoveCallback {
    public final int kind;

    public MultiServiceHelper(int i) {
        this.kind = i;
    }

    @Override // V.C_2
    public float a(float f) {
        return f;
    }

    @Override // m4.C_2.h_2
    public void i(m4.C_2.g_2 target, m4.C_2 source, boolean z) {
        target.j(source);
    }

    /**
     * Closes each image the ring buffer drops so its resources are released; any other element
     * type throws ClassCastException.
     */
    @Override // androidx.camera.core.internal.utils.RingBuffer.OnRemoveCallback
    public void onRemove(Object obj) {
        ((ImageProxy) obj).close();
    }

    @Override // Z7.d_2
    public Object k(u_2 container) {
        int i = this.kind;
        switch (i) {
            case 0:
                // Kind 0 only; every other kind, including 8 from the second constructor, uses the
                // transport registrar.
                return FirebaseInstallationsRegistrar.a(container);
            default:
                return TransportRegistrar.b(container);
        }
    }

    @Override // L6.b_2
    public Object e(Task task) {
        // Ignores the task and always yields a boxed -1.
        return -1;
    }

    /**
     * getClass() only makes a null argument throw NullPointerException; nothing else is done.
     */
    @Override // T2.n_2.a_2
    public void invoke(Object obj) {
        ((Z2.b_2) obj).getClass();
    }

    @Override // androidx.camera.core.Preview.SurfaceProvider
    public void onSurfaceRequested(SurfaceRequest surfaceRequest) {
        CameraUseCaseAdapter.a(surfaceRequest);
    }

    public static int linearIndex(int i, int i2, int i3, int i4) {
        // Example: (2, 5, 3, 1) gives 2*5+3-1 = 12; int overflow wraps silently.
        return ((i * i2) + i3) - i4;
    }

    public static int hashListWithSeed(int i, int i2, List list) {
        // An empty list hashes to 1, so seed 30 with multiplier 31 gives (1+30)*31 = 961.
        return (list.hashCode() + i) * i2;
    }

    public static int hashBooleanWithSeed(int i, int i2, boolean z) {
        // Boolean.hashCode is 1231 for true and 1237 for false, so (0, 31, true) gives 38161.
        return (Boolean.hashCode(z) + i) * i2;
    }

    public static String buildFragmentLabel(String str, Fragment fragment, String str2) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(fragment);
        sb.append(str2);
        return sb.toString();
    }

    public static String concat(String str, String str2) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(str2);
        return sb.toString();
    }

    public static int hashOfSizes(int i, int i2, int i3, int i4) {
        return r0_2.h(i) + i2 + i3 + i4;
    }

    public static String concatOid(String str, ASN1ObjectIdentifier oid, String str2) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(oid);
        sb.append(str2);
        return sb.toString();
    }

    public static Map singletonMap(String str, String str2) {
        return G_2.b(new Pair<>(str, str2));
    }

    public static Map unmodifiableCopy(HashMap hashMap) {
        // Copies into a new HashMap first, so later changes to the argument do not show through
        // the read-only view.
        return Collections.unmodifiableMap(new HashMap(hashMap));
    }

    public static Provider toObservableWithIndex(AppComponent appComponent, int i) {
        // DoubleCheck.provider makes the component provider create its value once and reuse it on
        // later calls.
        return DoubleCheck.provider(new AppComponent.ComponentProvider<>(appComponent, i));
    }

    public static void putTwoChars(char c, HashMap hashMap, String str, char c2, String str2) {
        hashMap.put(str, Character.valueOf(c));
        hashMap.put(str2, Character.valueOf(c2));
    }

    public static void registerAlias(String str, String str2, String str3) {
        T2.o_2.g(str3, new StringBuilder(str).append(str2).toString());
    }

    public static void addAlgorithmToProvider(String str, String str2, String str3, StringBuilder sb, ConfigurableProvider configurableProvider) {
        sb.append(str);
        sb.append(str2);
        // sb is the caller's builder and keeps the appended text after the call.
        configurableProvider.addAlgorithm(str3, sb.toString());
    }

    public static void writeMapEntry(HashMap hashMap, String str, x0_2 writer, String str2, T_2 logger) throws IOException {
        // A missing key yields null, which is still written under the name str2.
        Object value = hashMap.get(str);
        writer.c(str2);
        writer.g(logger, value);
    }

    @Override // io.sentry.util.n_2.a_2
    public Object j() {
        try {
            // Keeps the text before the first space, e.g. "Pixel 7" gives "Pixel"; any Throwable
            // makes the result null.
            return Build.MODEL.split(" ", -1)[0];
        } catch (Throwable unused) {
            A2_2 level = A2_2.DEBUG;
            return null;
        }
    }

    public MultiServiceHelper(Z2.b_2.a_2 owner, boolean z) {
        // Arguments are ignored; kind 8 sends k to its default branch.
        this.kind = 8;
    }
}
