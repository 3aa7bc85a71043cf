/*
 * Wraps overlay content, plus optional trailing content, into a composable function over RowScope.
 * When invoked inside a row, the content sits in an inner weighted row that takes the leftover
 * width. Any trailing content follows in its own row at natural width, and both rows are spaced 10
 * dp and centered vertically.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class OverlayContentLambda(
    private val content: ComposableLambda,
    private val trailingContent: Function3<RowScope, Composer, Int, Unit>?
) : Function3<RowScope, Composer, Int, Unit> {
    /**
     * Both lambdas always receive the literal 6 as their changed flags, not a value derived from
     * the incoming p3.
     */
    private val body: @Composable RowScope.() -> Unit = {
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) { content.invoke(this, currentComposer, 6) }
        trailingContent?.let { e ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) { e(this, currentComposer, 6) }
        }
    }

    // The composable lambda above compiles to a Function3 over (RowScope, Composer, Int).
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
        (body as Function3<RowScope, Composer, Int, Unit>).invoke(p1, p2, p3)
    }
}
