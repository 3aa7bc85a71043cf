/*
 * Pairs SQL text with a bindTo step that fills its placeholders.
 */
package app.sqlite

interface SupportSQLiteQuery {
    val sql: String

    fun bindTo(statement: SupportSQLiteProgram)
}
