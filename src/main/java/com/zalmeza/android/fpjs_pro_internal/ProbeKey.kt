package com.zalmeza.android.fpjs_pro_internal

/**
 * Payload keys of the typed probes ([BooleanProbe], [IntegerProbe], [ListProbe], [StringProbe]).
 *
 * Each key is one of the library's hidden strings, held as a char table; as in [StateCode], the
 * tables are blank in this tree, so every key reads as an empty string.
 */
internal enum class ProbeKey(private val table: CharArray) {
    BooleanKey(charArrayOf()),
    IntegerKey(charArrayOf()),
    StringKey(charArrayOf()),
    ListKey(charArrayOf());

    /** Returns the payload key of this probe kind. */
    fun key(): String = String(table)
}
