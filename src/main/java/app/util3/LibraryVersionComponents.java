/*
 * Factory methods that wrap library version entries as components contributed to a set of
 * LibraryInfo. The version is either fixed up front or computed from a Context when the component
 * is created.
 */
package app.util3;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public final class LibraryVersionComponents {

    public interface VersionSupplier<T> {

        String getVersion(Context context);
    }

    /**
     * The version is fixed here and the same instance is returned on every factory call, so a null
     * version throws now rather than at creation.
     */
    public static Component<?> ofVersion(String str, String str2) {
        LibraryVersion libraryVersion = new LibraryVersion(str, str2);
        Component.Builder<LibraryInfo> b = Component.intoSetBuilder(LibraryInfo.class);
        b.factory(container -> libraryVersion);
        return b.build();
    }

    /**
     * Declaring Context as a required dependency is what lets LibraryVersionRegistrar.create fetch
     * it from the container. The supplier runs only when the component is created.
     */
    public static Component<?> ofContext(String name, VersionSupplier<Context> supplier) {
        Component.Builder<LibraryInfo> b = Component.intoSetBuilder(LibraryInfo.class);
        b.add(Dependency.required(Context.class));
        b.factory(new LibraryVersionRegistrar(name, supplier));
        return b.build();
    }
}
