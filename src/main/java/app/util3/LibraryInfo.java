/*
 * Abstract pair of a library name and a version string, read through getters.
 */
package app.util3;

public abstract class LibraryInfo {
    public abstract String getLibraryName();

    public abstract String getVersion();
}
