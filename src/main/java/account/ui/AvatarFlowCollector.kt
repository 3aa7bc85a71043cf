/*
 * Reacts to avatar edit events: after an upload succeeds it waits one second and then calls
 * onDone, and it ignores removal events.
 */
package account.ui

import app.account2.EditAvatarEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class AvatarFlowCollector(private val onDone: () -> Unit) : FlowCollector<EditAvatarEvent> {
    /**
     * Each event is handled in the collecting coroutine, so the one-second delay also holds back
     * the next event.
     */
    override suspend fun emit(value: EditAvatarEvent) {
        when (value) {
            is EditAvatarEvent.UploadSuccess -> {
                // Short pause after a successful upload before finishing.
                delay(1000)
                onDone()
            }
            EditAvatarEvent.AvatarRemoved -> {}
        }
    }
}
