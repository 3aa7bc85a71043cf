package app.ui.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// Clears the chart selection once the chart is no longer visible.
class ChartResetEffect(
    val chartVisible: Boolean,
    val selectedEntry: MutableState<Int?>,
) {
    /**
     * Only clears the selection; while the chart is visible, the selection is kept.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        if (!chartVisible) {
            this.selectedEntry.value = null
        }
    }
}
