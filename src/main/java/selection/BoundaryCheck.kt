package selection

import kotlin.jvm.internal.Ref

/**
 * Visits the selectables between a selection's ends and clears [allEmpty] when one holds text.
 */
class BoundaryCheck(val allEmpty: Ref.BooleanRef) : (Int) -> Unit {
    override fun invoke(textLength: Int) {
        if (textLength > 0) allEmpty.element = false
    }
}
