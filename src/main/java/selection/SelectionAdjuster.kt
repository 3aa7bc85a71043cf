package selection

/**
 * Turns the raw state of a selection drag into the selection to show.
 */
fun interface SelectionAdjuster {
    fun adjust(layout: SelectionLayout): Selection

    interface Strategies {
        /**
         * Character granularity: a new selection is collapsed at the offset under the handle.
         */
        class Default private constructor() : SelectionAdjuster {
            override fun adjust(layout: SelectionLayout): Selection {
                val info = layout.currentInfo
                val anchor = SelectionAdjustments.anchorAt(info, info.rawOffset)
                return Selection(anchor, anchor, false)
            }

            companion object {
                @JvmField
                val INSTANCE = Default()
            }
        }
    }
}
