package storage

/**
 * An open connection to a store's file.
 */
interface StoreConnection {
    fun coordinator(): ProcessCoordinator
}
