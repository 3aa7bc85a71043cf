/*
 * Declares a closable database handle offering transaction control, statement compilation, queries
 * by text or by SupportSQLiteQuery with an optional CancellationSignal, and raw SQL execution,
 * plus checks for open state, lock ownership and an active transaction.
 */
package app.sqlite

import android.content.ContentValues
import android.database.Cursor
import android.os.CancellationSignal

import java.io.Closeable

interface SupportSQLiteDatabase : Closeable {
    fun beginTransaction()

    fun setTransactionSuccessful()

    fun endTransaction()

    fun compileStatement(query: String): SupportSQLiteStatement

    fun query(query: SupportSQLiteQuery): Cursor

    fun query(query: String): Cursor

    fun query(
        query: SupportSQLiteQuery,
        cancellationSignal: CancellationSignal?
    ): Cursor

    fun execSQL(query: String)

    fun execBindArgs(args: Array<Any?>)

    fun update(values: ContentValues, args: Array<Any?>?): Int

    fun isOpen(): Boolean

    fun dispose()

    fun isDbLockedByCurrentThread(): Boolean

    fun inTransaction(): Boolean
}
