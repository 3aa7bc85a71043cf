package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.systemBarsPadding

@Composable
internal fun ContentLambda(
    enabled: Boolean,
    content: @Composable BoxScope.() -> Unit,
) {
    // When disabled, the chain is fillMaxSize plus the keyboard padding only; the enabled
    // modifier is appended last.
    Box(
        modifier = Modifier.fillMaxSize()
            .imePadding()
            .then(if (enabled) Modifier.systemBarsPadding() else Modifier)
    ) {
        content()
    }
}
