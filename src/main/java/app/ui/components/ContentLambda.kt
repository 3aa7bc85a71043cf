package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.NoInspectorInfo

@Composable
internal fun ContentLambda(
    enabled: Boolean,
    content: @Composable BoxScope.() -> Unit,
) {
    // When disabled, the chain is fillMaxSize plus the composed modifier only; the enabled
    // modifier is appended last.
    Box(
        modifier = Modifier.fillMaxSize()
            .composed(NoInspectorInfo, b0.S0_2(3))
            .then(if (enabled) b0.Q0_2.a(Modifier) else Modifier)
    ) {
        content()
    }
}
