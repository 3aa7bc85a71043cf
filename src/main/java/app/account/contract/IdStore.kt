/*
 * Contract keeping lists of integer IDs under string keys.
 */
package app.account.contract

interface IdStore {
    fun clearAll()
    fun loadIds(key: String): List<Int>
    fun store(key: String, value: List<Int>)
    fun remove(key: String)
}
