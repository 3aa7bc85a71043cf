/*
 * Merges both name sets, trimmed and root-lowercased with blanks dropped, so " Ann" and "ann"
 * become one entry.
 */
package app.account.callbacks

import java.util.Locale

fun normalizeNames(firstNames: Set<String>, lastNames: Set<String>): Set<String> =
    (firstNames + lastNames)
        .map { name -> name.trim().lowercase(Locale.ROOT) }
        .filter { it.isNotEmpty() }
        .toSet()
