package com.zalmeza.android.fpjs_pro_internal

/**
 * Map keys of the CPU info groups built by [PairGroupingMapper]. Each key is one of the library's
 * hidden strings, held as a char table; the tables are blank in this tree, so every key reads as
 * an empty string.
 */
internal sealed class FieldKey(private val table: CharArray) {
    val key: String
        get() = String(table)

    object General : FieldKey(charArrayOf())

    object Common : FieldKey(charArrayOf())

    object PerProcessor : FieldKey(charArrayOf())
}
