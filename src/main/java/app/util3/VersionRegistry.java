/*
 * Holds a volatile static slot for a shared instance and a set whose monitor
 * LibraryVersionProvider locks while copying it.
 */
package app.util3;

import java.util.HashSet;

public final class VersionRegistry {

    public static volatile VersionRegistry instance;
    public final HashSet libraries = new HashSet();

}
