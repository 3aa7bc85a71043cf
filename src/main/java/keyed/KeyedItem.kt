package keyed

/**
 * An item sorted by its key.
 */
interface KeyedItem {
    val key: String
}
