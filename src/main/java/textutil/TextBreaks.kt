package textutil

import java.text.BreakIterator

/**
 * Character break positions of a text, so that a selection handle never splits a character.
 */
object TextBreaks {
    /** The first break after [offset], or the text length when there is none. */
    fun following(offset: Int, text: String): Int {
        val breaks = BreakIterator.getCharacterInstance()
        breaks.setText(text)
        val next = breaks.following(offset)
        return if (next == BreakIterator.DONE) text.length else next
    }

    /** The last break before [offset], or 0 when there is none. */
    fun preceding(offset: Int, text: String): Int {
        val breaks = BreakIterator.getCharacterInstance()
        breaks.setText(text)
        val previous = breaks.preceding(offset)
        return if (previous == BreakIterator.DONE) 0 else previous
    }
}
