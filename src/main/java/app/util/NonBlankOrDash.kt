package app.util

/**
 * The trimmed [value], or "-" when it is null or blank, for address lines the server requires to
 * be non-empty.
 */
fun nonBlankOrDash(value: String?): String = value?.trim()?.takeIf { it.isNotEmpty() } ?: "-"
