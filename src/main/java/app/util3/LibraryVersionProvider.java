/*
 * Produces a space-separated description of library versions. It combines a string joined once
 * from the set given at construction with entries currently held in a VersionRegistry, which are
 * snapshotted under that registry's set lock on each describe call.
 */
package app.util3;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionProvider implements VersionDescriber {
    /**
     * Description of the libraries given at construction, computed once.
     */
    public final String dependencies;
    public final VersionRegistry registry;

    public LibraryVersionProvider(Set<LibraryInfo> set, VersionRegistry versionRegistry) {
        this.dependencies = join(set);
        this.registry = versionRegistry;
    }

    /**
     * Entries are written as "name/version" with single spaces between them and none at the end,
     * in the set's iteration order. For example, a/1 and b/2 give "a/1 b/2"; an empty set gives
     * "".
     */
    public static String join(Set<LibraryInfo> set) {
        StringBuilder sb = new StringBuilder();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            LibraryInfo libraryInfo = (LibraryInfo) it.next();
            sb.append(libraryInfo.getLibraryName());
            sb.append('/');
            sb.append(libraryInfo.getVersion());
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public final String describe() {
        VersionRegistry registry = this.registry;
        Set registered;
        // The copy is taken while holding the set's monitor, so iteration happens on a private
        // snapshot.
        synchronized (registry.libraries) {
            registered = Collections.unmodifiableSet(new HashSet(registry.libraries));
        }
        // With an empty registry the constructor-time string is returned as is. Otherwise a space
        // and the registry entries are appended, so an empty constructor set with registry entry
        // x/1 gives " x/1".
        if (registered.isEmpty()) {
            return this.dependencies;
        }
        StringBuilder sb = new StringBuilder().append(this.dependencies).append(' ');
        Set registeredAgain;
        // The appended part is joined from a fresh snapshot taken under the same lock.
        synchronized (registry.libraries) {
            registeredAgain = Collections.unmodifiableSet(new HashSet(registry.libraries));
        }
        return sb.append(join(registeredAgain)).toString();
    }
}
