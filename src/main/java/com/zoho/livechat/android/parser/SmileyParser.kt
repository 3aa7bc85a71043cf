/*
 * Replaces text smileys with emoji through one lazily built shared parser; the result is a plain
 * String.
 */
package com.zoho.livechat.android.parser

/**
 * Turns the text smileys of a message into their emoji.
 */
class SmileyParser private constructor() {

    @JvmOverloads
    fun addSmileySpans(text: CharSequence?, textSize: Float = 0f): CharSequence {
        // A null text yields an empty string; otherwise each map entry is replaced everywhere, in
        // the map's insertion order.
        var result = text?.toString() ?: return ""
        SMILEYS.forEach { (smiley, emoji) -> result = result.replace(smiley, emoji) }
        return result
    }

    companion object {
        private val SMILEYS = linkedMapOf(":-)" to "\uD83D\uDE42", ":)" to "\uD83D\uDE42", ":-(" to "\uD83D\uDE41", ":(" to "\uD83D\uDE41", ":D" to "\uD83D\uDE00", ";)" to "\uD83D\uDE09")
        private val sharedParser by lazy { SmileyParser() }

        @JvmStatic
        fun getInstance(): SmileyParser = sharedParser
    }
}
