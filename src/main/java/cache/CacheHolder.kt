package cache

/**
 * Holds cached values; a Key is an object they are cached under, compared by identity.
 */
interface CacheHolder {
    interface Key
}
