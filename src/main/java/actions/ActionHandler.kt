/*
 * Declares seven suspending actions, each returning an untyped Any? result; only fetch takes a
 * page number.
 */
package actions

interface ActionHandler {
    suspend fun store(): Any?
    suspend fun apply(): Any?
    suspend fun updateRequest(): Any?
    suspend fun submit(): Any?
    suspend fun remove(): Any?
    suspend fun fetch(page: Int): Any?
    suspend fun process(): Any?

    companion object
}
