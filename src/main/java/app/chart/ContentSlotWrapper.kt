package app.chart

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

// Adapts a plain composable to a slot that expects ColumnScope content.
fun ContentSlotWrapper(
    content: @Composable () -> Unit
): @Composable ColumnScope.() -> Unit = {
    content()
}
