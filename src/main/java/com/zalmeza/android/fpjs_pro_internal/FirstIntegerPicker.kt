/*
 * Picks the value from a two-entry name/value list, but only when both names are blank.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object FirstIntegerPicker :
    (List<Pair<String, Int>>) -> Int? {

        // Returns the second entry's value only when both entries' names are blank.
        override fun invoke(pairs: List<Pair<String, Int>>): Int? {
            // Needs at least two entries, or this throws IndexOutOfBoundsException; any extra
            // entries are ignored.
            val firstName = pairs[0].first
            val (secondName, value) = pairs[1]
            return if (firstName.isBlank() && secondName.isBlank()) value else null
        }
}
