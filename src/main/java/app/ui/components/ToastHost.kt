package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier

val LocalContentSlotManager = staticCompositionLocalOf<ContentSlotHost?> { null }

@Composable
fun ShowToast(host: ContentSlotHost, modifier: Modifier?) {
    host.renderSlots(modifier)
}

// Registers the content with the provided host under a fresh id; returns false when no host is provided.
@Composable
fun runTimer(content: B0.a_2): Boolean {
    val host = LocalContentSlotManager.current ?: return false
    // Effects read the latest content through this state, so a new content value does not restart
    // them.
    val currentContent = rememberUpdatedState(content)

    // The id is remembered per host. Bumping the host's shared counter gives each call site its
    // own id, and a new host issues a fresh one.
    val id = remember(host) {
        host.slotIdCounter.longValue = host.slotIdCounter.longValue + 1L
        host.slotIdCounter.longValue
    }
    DisposableEffect(host, id, ResultDispatchAction(host, id, currentContent))
    SideEffect(DispatchLaunchAction(host, id, currentContent))

    return true
}

@Composable
internal fun rememberToastState(): ContentSlotHost {
    val host = remember { ContentSlotHost() }
    return host
}
