package selection

import androidx.compose.ui.text.TextLayoutResult

/**
 * The state of a selection drag: the selection before it, the text under the handle and which
 * handle moves.
 */
interface SelectionLayout {
    val previousSelection: Selection?
    val currentInfo: Info
    val isStartHandle: Boolean

    fun crossStatus(): CrossStatus

    /**
     * Calls [block] with the text length of each selectable between the first and the last.
     */
    fun forEachMiddleInfo(block: (Int) -> Unit)

    /**
     * The selectable under the handle, the raw offset the handle points at and its text layout.
     */
    interface Info {
        val selectableId: Long
        val rawOffset: Int
        val layoutResult: TextLayoutResult
    }
}
