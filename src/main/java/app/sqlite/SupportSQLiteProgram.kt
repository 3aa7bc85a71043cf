/*
 * Closable target for positional argument binding, with one method per value kind; ArgBinder
 * passes 1-based indices.
 */
package app.sqlite

import java.io.Closeable

interface SupportSQLiteProgram : Closeable {

    fun bindNull(index: Int)

    fun bindLong(index: Int, value: Long)

    fun bindDouble(index: Int, value: Double)

    fun bindString(index: Int, value: String)

    fun bindBlob(index: Int, value: ByteArray)
}
