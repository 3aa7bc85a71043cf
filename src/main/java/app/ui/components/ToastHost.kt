/*
 * Passes a host through composition to nested composables. The host is remembered once, rendered
 * by ShowToast and read by runTimer, which registers content with it under a stable id.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier

/**
 * The default is null, so callers outside a provider see no host.
 */
val LocalToastHostState = staticCompositionLocalOf<ContentSlotHost?> { null }

@Composable
fun ShowToast(scaffoldState: ContentSlotHost, modifier: Modifier?) {
    scaffoldState.RenderSlots(modifier ?: Modifier)
}

// Registers the content with the provided host under a fresh id; returns false when no host is provided.
@Composable
fun runTimer(content: @Composable () -> Unit): Boolean {
    val host = LocalToastHostState.current ?: return false
    // This lets the effects use the newest content lambda without being re-keyed when it changes.
    val currentContent = rememberUpdatedState(content)

    // The id is taken by bumping the host's shared counter once per host, so it stays the same
    // across recompositions.
    val id = remember(host) {
        host.keyState.longValue = host.keyState.longValue + 1L
        host.keyState.longValue
    }
    // Keyed on host and id, this effect is disposed and restarted only when one of them changes.
    DisposableEffect(host, id, ResultDispatchAction(host, id, currentContent))
    SideEffect(DispatchLaunchAction(host, id, currentContent))

    return true
}

@Composable
fun rememberToastHostState(): ContentSlotHost {
    val host = remember { ContentSlotHost() }
    return host
}
