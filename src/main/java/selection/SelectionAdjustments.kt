package selection

/**
 * Moves selection anchors within a selectable's text.
 */
object SelectionAdjustments {
    /** The selection [strategy] gives for the drag, its ends on the strategy's boundaries. */
    fun adjustToBoundaries(layout: SelectionLayout, strategy: SelectionAdjuster): Selection =
        strategy.adjust(layout)

    /** The anchor moved to the offset under the handle. */
    fun updateAnchor(layout: SelectionLayout, info: SelectionLayout.Info, anchor: Selection.Anchor): Selection.Anchor =
        moveAnchor(anchor, info, info.rawOffset)

    /** [anchor] at [offset], with the text direction found there. */
    fun moveAnchor(anchor: Selection.Anchor, info: SelectionLayout.Info, offset: Int): Selection.Anchor =
        anchor.copy(direction = info.layoutResult.getBidiRunDirection(offset), offset = offset)

    internal fun anchorAt(info: SelectionLayout.Info, offset: Int): Selection.Anchor =
        Selection.Anchor(info.layoutResult.getBidiRunDirection(offset), offset, info.selectableId)
}
