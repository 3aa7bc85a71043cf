package callbacks

import ui.CreateReferralUiState
import kotlin.jvm.internal.Ref

/**
 * Passes the current value of the captured reference to the callback.
 */
internal class StateRefAction(
    private val callback: (CreateReferralUiState) -> Unit,
    private val ref: Ref.ObjectRef<CreateReferralUiState>,
) : Function0<Unit?> {
    override fun invoke() {
        // Reads ref.element at call time, not construction, so the latest state is passed.
        callback(ref.element)
    }
}
