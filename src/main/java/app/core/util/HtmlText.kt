/*
 * Converts text that may hold HTML into plain text: script and style blocks are removed, newlines
 * become <br> so the platform HTML parser keeps them, and the parsed result is trimmed line by
 * line. If parsing throws or yields nothing, the line-trimmed pre-parse text is returned instead.
 */
package app.core.util

import android.text.Html

fun stripHtml(value: String): String {
    val trimmed = value.trim()
    if (trimmed.isEmpty()) return trimmed
    // Text with no tag opener or entity marker is returned trimmed, without parsing.
    if ('<' !in trimmed && '&' !in trimmed) return trimmed

    val cleaned = trimmed
        .replace(Regex("(?is)<script[^>]*>.*?</script>"), " ")
        .replace(Regex("(?is)<style[^>]*>.*?</style>"), " ")
        .replace(
            regex = Regex("(?i)(href\\s*=\\s*['\"])I(https?://)"),
            transform = { matchResult ->
                matchResult.groupValues[1] + matchResult.groupValues[2]
            }
        )
    val normalized = cleaned
        .replace("\r\n", "\n")
        .replace("\n", "<br>")

    val htmlText = runCatching {
        val parsed = Html.fromHtml(normalized, Html.FROM_HTML_MODE_COMPACT)
        parsed.toString()
            .replace('\u00A0', ' ')
            .lines()
            .joinToString(separator = "\n") { it.trimEnd() }
            .trim()
    }.getOrNull()

    return if (htmlText.isNullOrEmpty()) {
        cleaned
            .lines()
            .joinToString(separator = "\n") { it.trim() }
            .trim()
            .lines()
            .joinToString(separator = "\n") { it.trimEnd() }
            .trim()
    } else {
        htmlText
    }
}
