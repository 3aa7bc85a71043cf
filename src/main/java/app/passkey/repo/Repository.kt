package app.passkey.repo

/**
 * Both lookups take an Int id and return Any, so callers must cast.
 */
interface Repository {
    suspend fun fetchItem(id:Int): Any
    suspend fun fetchItemState(id:Int): Any
}
