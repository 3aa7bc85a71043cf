/*
 * A bindable program that can also run: executeUpdateDelete returns an Int, executeInsert a Long.
 */
package app.sqlite

interface SupportSQLiteStatement : SupportSQLiteProgram {

    fun executeUpdateDelete(): Int

    fun executeInsert(): Long
}
