/*
 * Declares four suspend operations, each returning an untyped, nullable result.
 */
package app.ui.actions

interface ActionHandler {
    suspend fun loadPage(page: Int): Any?
    suspend fun submitForm(formId: String): Any?
    suspend fun loadConfig(): Any?
    suspend fun submitCode(code: String): Any?
}
