package callbacks

import ui.ScreenState
import kotlin.jvm.internal.Ref

/**
 * Passes the current value of the captured reference to the callback.
 */
internal class RefValueAction(
    private val callback: (ScreenState) -> Unit,
    private val ref: Ref.ObjectRef<ScreenState>,
) : Function0<Unit?> {
    override fun invoke() {
        // Reads ref.element when invoked, so later reassignments are seen.
        callback(ref.element)
    }
}
