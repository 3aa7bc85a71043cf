package app.text

import Of.A_2
import Of.j
import Of.l_2

internal object ValueText {
    fun j?.toText(): String? {
        // Both null and any non-A_2 value give null.
        if (this == null || this !is A_2) return null
        // When f() holds, blank text becomes null. Otherwise a numeric parse is tried, falling
        // back to l_2.m.
        return if (f()) {
            e().trim().takeIf { it.isNotEmpty() }
        } else {
            e().toDoubleOrNull()?.toString() ?: l_2.m(this)?.toString()
        }
    }
}
