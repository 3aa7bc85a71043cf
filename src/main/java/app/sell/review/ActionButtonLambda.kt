/*
 * Wraps a click callback in an invocable object that renders ChartEmptyMessage, with the callback
 * passed through as its action.
 */
package app.sell.review

import androidx.compose.runtime.Composable
import app.ui.components.ChartEmptyMessage

class ActionButtonLambda(
    private val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        ChartEmptyMessage(
            onAction = onClick,
        )
    }
}
