package flags

/**
 * Flags for package manager lookups: none, so only the basic application info is read.
 */
object PackageFlags {
    fun get(): Int = 0
}
