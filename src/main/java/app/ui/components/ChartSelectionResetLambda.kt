/*
 * Suspend function object that clears a chart's selection by writing null into the shared
 * selected-index state, whatever scope it runs in.
 */
package app.ui.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ChartSelectionResetLambda(@JvmField val selectedIndexState : MutableState<Int?>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        selectedIndexState.value = null
    }
}
