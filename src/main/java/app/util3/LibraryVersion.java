/*
 * Immutable LibraryInfo holding a name and a version, with value equality against any LibraryInfo
 * and a hash built from both strings.
 */
package app.util3;

import helpers.HashCombiner;

public final class LibraryVersion extends LibraryInfo {

    public final String libraryName;

    public final String version;

    /**
     * Only the version is checked for null; a null version throws NullPointerException with the
     * message "Null version".
     */
    public LibraryVersion(String str, String str2) {
        this.libraryName = str;
        if (str2 != null) {
            this.version = str2;
            return;
        }
        throw new NullPointerException("Null version");
    }

    @Override
    public final String getLibraryName() {
        return this.libraryName;
    }

    @Override
    public final String getVersion() {
        return this.version;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        // Any LibraryInfo subclass counts as equal when both its name and its version match, so
        // equality does not depend on the concrete class.
        if (obj instanceof LibraryInfo) {
            LibraryInfo libraryInfo = (LibraryInfo) obj;
            if (!this.libraryName.equals(libraryInfo.getLibraryName()) || !this.version.equals(libraryInfo.getVersion())) {
                z = false;
            }
            return z;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The name's hash is XORed with 1000003, multiplied by 1000003 with int overflow wrapping,
        // then XORed with the version's hash.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        return HashCombiner.concat(new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version="), this.version, "}");
    }
}
