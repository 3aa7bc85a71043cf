package app.util3;

import Z7.j;

import android.content.Context;

public final class LibraryVersionComponents {

    public interface VersionSupplier<T> {

        String getVersion(Context context);
    }

    /**
     * Builds a component exposing a fixed LibraryVersion. A null version throws when this method
     * is called, not later.
     */
    public static Z7.a_2<?> ofVersion(String str, String str2) {
        LibraryVersion libraryVersion = new LibraryVersion(str, str2);
        Z7.a_2.a_3 b = Z7.a_2.b(LibraryInfo.class);
        b.e = 1;
        b.f = new com.ixrevan.sns.internal.core.domain.f_2(8, libraryVersion);
        return b.b();
    }

    /**
     * The version is resolved later from a Context, so Context is declared as a dependency.
     */
    public static Z7.a_2<?> ofContext(String name, VersionSupplier<Context> supplier) {
        Z7.a_2.a_3 b = Z7.a_2.b(LibraryInfo.class);
        b.e = 1;
        b.a(j.b(Context.class));
        b.f = new LibraryVersionRegistrar(name, supplier);
        return b.b();
    }
}
