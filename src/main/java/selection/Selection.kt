package selection

import androidx.compose.ui.text.style.ResolvedTextDirection

/**
 * A text selection from [start] to [end]; [handlesCrossed] is true when start lies after end.
 */
data class Selection(val start: Anchor, val end: Anchor, val handlesCrossed: Boolean = false) {
    /**
     * One end of a selection: an offset in the selectable [selectableId], with the text direction
     * there.
     */
    data class Anchor(val direction: ResolvedTextDirection, val offset: Int, val selectableId: Long)

    companion object {
        /**
         * A copy of [selection] with the given ends and crossed flag. Bit 1 of [mask] keeps the old
         * start and bit 2 the old end, whatever [start] and [end] hold.
         */
        fun copyWith(selection: Selection, start: Anchor?, end: Anchor?, handlesCrossed: Boolean, mask: Int): Selection =
            Selection(
                if (mask and 1 != 0 || start == null) selection.start else start,
                if (mask and 2 != 0 || end == null) selection.end else end,
                handlesCrossed,
            )
    }
}
