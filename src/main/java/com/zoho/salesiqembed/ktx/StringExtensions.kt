package com.zoho.salesiqembed.ktx

import android.text.Html

/** True when the text holds an emoji (a character outside the basic plane). */
fun String?.containsReactions(): Boolean = this?.any { Character.isSurrogate(it) } == true

/** The text with its HTML entities turned back into characters. */
fun String?.unEscapeHtml(): String? = this?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY).toString() }

/** The markdown kinds the text uses: "bold" (*x*), "italic" (_x_), "strike" (~x~), "code" (`x`) and "link" ([x](y)). */
fun String?.getMarkdowns(): List<String>? {
    this ?: return null
    val kinds = linkedMapOf(
        "bold" to Regex("\\*[^*\\n]+\\*"),
        "italic" to Regex("_[^_\\n]+_"),
        "strike" to Regex("~[^~\\n]+~"),
        "code" to Regex("`[^`\\n]+`"),
        "link" to Regex("\\[[^]\\n]+]\\([^)\\s]+\\)")
    )
    return kinds.filterValues { it.containsMatchIn(this) }.keys.toList().ifEmpty { null }
}
