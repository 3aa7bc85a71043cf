/*
 * Releases one target according to kind: 0 resets a ReviewFormState's four fields, 1 calls release
 * on a ResourceHolder, and any other value clears a ListenerSlot's listener.
 */
package app.deposit.review

import disposal.Disposable
import listener.ListenerHost.ListenerSlot
import resource.ResourceHolder

class DisposableAdapter(
    private val kind: Int,
    private val target: Any,
) : Disposable {
    override fun dispose() {
        // kind selects how the target is released
        when (kind) {
            // The cast is unchecked against kind, so a target whose type does not match kind
            // throws ClassCastException here.
            0 -> (target as ReviewFormState).apply {
                isLoading = false
                isSubmitted = false
                isChecked = false
                selectedItems.clear()
            }
            1 -> (target as ResourceHolder).release()
            else -> (target as ListenerSlot).listener = null
        }
    }
}
