/*
 * Holds SQL text with positional arguments and binds them when bindTo is called, delegating to
 * ArgBinder. ArgBinder walks the array in order and picks a bind method from each value's runtime
 * type.
 */
package app.sqlite

class SimpleSQLiteQuery(
    override val sql: String,
    val bindArgs: Array<Any?>?
) : SupportSQLiteQuery {

    override fun bindTo(statement: SupportSQLiteProgram) {
        ArgBinder.bind(statement, bindArgs)
    }

    object ArgBinder {
        fun bind(statement: SupportSQLiteProgram, bindArgs: Array<Any?>?) {
            // A null array binds nothing.
            if (bindArgs == null) return
            for (index in bindArgs.indices) {
                val arg = bindArgs[index]
                // Bind positions are 1-based
                val position = index + 1
                // Float, Int, Short and Byte are widened to Double or Long, and Boolean becomes 1
                // or 0. For arrayOf("a", 5, null), "a" is bound as a string at 1, 5L as a long at
                // 2 and null at 3. A value of any other type, such as a Char, throws
                // IllegalArgumentException.
                when (arg) {
                    null -> statement.bindNull(position)
                    is ByteArray -> statement.bindBlob(position, arg)
                    is Float -> statement.bindDouble(position, arg.toDouble())
                    is Double -> statement.bindDouble(position, arg)
                    is Long -> statement.bindLong(position, arg)
                    is Int -> statement.bindLong(position, arg.toLong())
                    is Short -> statement.bindLong(position, arg.toLong())
                    is Byte -> statement.bindLong(position, arg.toLong())
                    is String -> statement.bindString(position, arg)
                    is Boolean -> statement.bindLong(position, if (arg) 1 else 0)
                    else -> throw IllegalArgumentException(
                        "Cannot bind $arg at index $position Supported types: Null, ByteArray, " +
                                "Float, Double, Long, Int, Short, Byte, String"
                    )
                }
            }
        }
    }
}
