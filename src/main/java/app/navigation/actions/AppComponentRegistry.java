/*
 * Bundles unrelated helpers in one class: static methods build strings, register a provider
 * algorithm, copy ASN.1 octets and forward to composer calls, while instance methods answer the
 * implemented interfaces. The only state is kind, which the constructor takes from its argument or
 * fixes at 9, 10 or 13; the other constructor arguments are not stored. Only invoke reads kind,
 * and the interface methods share no state, so they may be called in any order.
 */
package app.navigation.actions;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import app.core.util.ResourceText;

import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.lordavo.app.core.viewmodel.UexViewModel;
import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;
import org.bouncycastle.pqc.crypto.lms.LMSigParameters;
import org.bouncycastle.pqc.crypto.lms.LMSigParameters$1;
import org.bouncycastle.util.Arrays;

public final class AppComponentRegistry implements com.google.crypto.tink.internal.b_2.a_2,
Z7.d_2, com.google.crypto.tink.internal.p_2.a_2, k3.q_2, T2.n_2.a_2, z8.a_2.a_3, io.sentry.android.core.util.a_2.a_3, k3.j.a_2.a_3,
l1.C_2, m0.t_2 {

    public final int kind;


    public AppComponentRegistry(int component) {
        this.kind = component;
    }

    public AppComponentRegistry(Z2.b_2.a_2 owner, int i) {
        this.kind = 9;
    }

    public AppComponentRegistry(Z2.b_2.a_2 owner, d3.p_2 first, d3.s_2 second) {
        this.kind = 10;
    }

    public AppComponentRegistry(k6.a_2 source) {
        this.kind = 13;
    }

    public static StringBuilder newBuilder(String str) {
        return new StringBuilder().append(str);
    }

    /**
     * Appends the five parts in argument order; a null CharSequence appears as "null", but a null
     * str throws when it seeds the builder.
     */
    public static StringBuilder buildWithParts(String str, CharSequence charSequence, String str2, CharSequence charSequence2, String str3) {
        return new StringBuilder(str).append((Object) charSequence).append(str2).append((Object) charSequence2).append(str3);
    }

    /**
     * Registers str3 under the joined name str + str2 (for example "A" and "B" give "AB"), then
     * returns a fresh builder seeded with str4, which plays no part in the registration.
     */
    public static StringBuilder registerAlgorithm(String str, String str2, String str3, String str4, ConfigurableProvider configurableProvider) {
        configurableProvider.addAlgorithm(str3, str + str2);
        return new StringBuilder(str4);
    }

    public static void computeHash(int i, int i2, int i3, int i4, int i5) {
        T2.H_2.r(i);
        T2.H_2.r(i2);
        T2.H_2.r(i3);
        T2.H_2.r(i4);
        T2.H_2.r(i5);
    }

    /**
     * The getClass() call only forces a NullPointerException for a null resourceText; the text
     * comes from the static ResourceText.getString and is passed to reportError with the given
     * view model.
     */
    public static void formatMessage(ResourceText resourceText, int i, String str, Object[] args, AlraRexViewModel alraRexViewModel) {
        resourceText.getClass();
        UexViewModel.reportError(alraRexViewModel, ResourceText.getString(str, args, i));
    }

    /**
     * Squares i * i2 + i3, scales it by i4 and adds i5, all in wrapping int arithmetic; for
     * example (2, 3, 1, 2, 5) gives base 7, then 49 * 2 + 5 = 103.
     */
    public static int lhs(int i, int i2, int i3, int i4, int i5) {
        int base = i * i2 + i3;
        return base * base * i4 + i5;
    }

    /**
     * Reads element i as an octet string and returns a copy of its bytes, so writes to the result
     * leave the sequence unchanged.
     */
    public static byte[] lineNumber(ASN1Sequence sequence, int i) {
        return Arrays.clone(ASN1OctetString.getInstance(sequence.getObjectAt(i)).getOctets());
    }

    public static void put(LMSigParameters lMSigParameters, LMSigParameters$1 lMSigParameters$1, LMSigParameters lMSigParameters2) {
        lMSigParameters$1.put(lMSigParameters.type, lMSigParameters2);
    }

    public static boolean route(Number number, t0.k_2 composer, int i, T3.j entry) {
        number.intValue();
        composer.J(i);
        return composer.I(entry);
    }

    public static Object toArray(t0.l_2 composer, boolean z, int i) {
        composer.T(z);
        composer.J(i);
        return composer.v();
    }

    /**
     * Puts the number after the prefix: toByteArray(42, "id=") returns "id=42".
     */
    public static String toByteArray(long j, String str) {
        return new StringBuilder(str).append(j).toString();
    }

    /**
     * Mutates the caller's builder: the value of C() is appended before the whole contents,
     * including anything already there, are returned.
     */
    public static String toString(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(recyclerView.C());
        return sb.toString();
    }

    public static String valueOf(IOException iOException, StringBuilder sb) {
        sb.append(iOException.getMessage());
        return sb.toString();
    }

    public static String concat(String str, String str2) {
        return str + str2;
    }

    public static String appendAll(StringBuilder sb, String str, String str2, String str3) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }


    /**
     * Feeds first.b() into second.a and returns that answer.
     */
    @Override
    public final boolean a(L0.e_2 first, L0.e_2 second) {
        return second.a(first.b());
    }

    @Override
    public final Object k(Z7.u_2 componentContainer) {
        return FirebaseSessionsRegistrar.a(componentContainer);
    }

    /**
     * Classes are looked up by name at run time, so a missing class surfaces as
     * ClassNotFoundException; null is returned when isAvailable() yields anything but
     * Boolean.TRUE, null included, and otherwise the extractor constructor taking one int.
     */
    @Override
    public final Constructor b() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        return Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke(null)) ? Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(k3.m_2.class).getConstructor(Integer.TYPE) : null;
    }

    @Override
    public final void i(z8.b_2 provider) {
        ((J8.a_2)provider.get()).a();
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // that tag; the provider call above runs either way.
        if(Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null);
        }
    }

    /**
     * Checks the type URL, parses the proto, requires version 0 and a 16, 24 or 32 byte key, then
     * lets the prefix type pick the variant; a 24-byte key with prefix ordinal 2 yields parameters
     * (24, 12, 16, c). A protobuf parse failure becomes a GeneralSecurityException without its
     * cause, while the version and size errors pass the catch unchanged.
     */
    @Override
    public final D7.d_2 d(com.google.crypto.tink.internal.s_2 serialization) throws GeneralSecurityException {
        G7.s_2 keyAccess = G7.s_2.a;
        if(!serialization.a.equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to AesGcmParameters.parseParameters");
        }
        try {
            R7.l_2 keyProto = R7.l_2.H(serialization.c, com.google.crypto.tink.shaded.protobuf.o_2.a());
            if(keyProto.F() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            H7.q_2.a_2 variant = H7.q_2.a_2.d;
            int length = keyProto.E().size();
            switch(length) {
                case 16:
                case 24:
                case 32:
                    R7.I_2 prefixType = serialization.e;
                    // Ordinal 1 selects b, 2 and 4 select c, 3 keeps the default d, and any other
                    // ordinal, 0 included, is rejected.
                    switch(prefixType.ordinal()) {
                        case 1: {
                            variant = H7.q_2.a_2.b;
                            break;
                        }
                        case 2:
                        case 4: {
                            variant = H7.q_2.a_2.c;
                            break;
                        }
                        case 3: {
                            // keeps the default variant
                            break;
                        }
                        default: {
                            throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.a());
                        }
                    }
                    H7.q_2 parameters = new H7.q_2(length, 12, 16, variant);
                    H7.n_2.a_2 builder = new H7.n_2.a_2();
                    builder.b = null;
                    builder.c = null;
                    builder.a = parameters;
                    builder.b = If.b_2.c(keyProto.E().n(), keyAccess);
                    builder.c = serialization.f;
                    return builder.a();
                default:
                    throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", Integer.valueOf(length)));
            }
        }
        catch(com.google.crypto.tink.shaded.protobuf.z_2 ex) {
            throw new GeneralSecurityException("Parsing AesGcmKey failed");
        }
    }


    /**
     * Any other key type fails the cast with ClassCastException; the result is built before the
     * flag check and returned only when that flag's a() is true.
     */
    @Override
    public final Object e(D7.d_2 key) throws GeneralSecurityException {
        N7.i_2 hmacKey = (N7.i_2)key;
        O7.b_2 result = new O7.b_2(hmacKey);
        if(!K7.a_2.a_3.ALGORITHM_REQUIRES_BORINGCRYPTO.a()) {
            throw new GeneralSecurityException("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.");
        }
        return result;
    }

    /**
     * Maps both source.c.a and source.c.b through source.c.a; the third argument is true only when
     * source.a() is CROSSED.
     */
    @Override
    public final m0.s_2 g(m0.T_2 source) {
        return new m0.s_2(source.c.a(source.c.a), source.c.a(source.c.b), source.a() == m0.l_2.CROSSED);
    }

    /**
     * Any Throwable, such as an unknown package name, is swallowed and gives null, so callers must
     * handle a null result.
     */
    @Override
    public final Object f(Context context) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), S3.I_2.b());
        }
        catch(Throwable ignored) {
            packageInfo = null;
        }
        return packageInfo;
    }

    /**
     * Builds a new one-element array on each call, so a caller may change it without affecting
     * later calls.
     */
    @Override
    public final k3.m_2[] h() {
        return new k3.m_2[]{new O3.y_2()};
    }

    /**
     * The cast throws ClassCastException for anything not a Z2.b_2 and getClass() throws for null;
     * kind 9 and every other kind take the same steps.
     */
    @Override
    public final void invoke(Object o) {
        Z2.b_2 tab = (Z2.b_2) o;
        switch(this.kind) {
            case 9: {
                tab.getClass();
                break;
            }
            default: {
                tab.getClass();
                break;
            }
        }
    }
}
