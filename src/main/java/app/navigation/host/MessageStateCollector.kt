/*
 * Copies each app-wide snackbar event into Compose state. It writes the text and the status kind
 * and then bumps a trigger counter, so the counter changes on every event even when the message
 * and type are the same as before.
 */
package app.navigation.host

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.toast.ToastSink
import app.ui.components.StatusKind

/**
 * Collects app-wide snackbar messages and updates Compose state accordingly.
 */
object MessageStateCollector {
    suspend fun collect(
        messageSource: ToastSink,
        messageState: MutableState<String?>,
        statusState: MutableState<StatusKind>,
        snackbarTriggerCount: MutableIntState
    ) {
        messageSource.events.collect { snackbar ->
            messageState.value = snackbar.message
            statusState.value = snackbar.type
            snackbarTriggerCount.intValue += 1
        }
    }
}
