/*
 * Installs the chart's pointer handling only when enabled; the scope, chart layout and
 * selected-index state go into the callbacks passed to y_2.d.
 */
package app.ui.components

import Y.y_2
import app.navigation.actions.StateSetter
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun ChartUpdateCoroutine(
    scope: PointerInputScope,
    enabled: Boolean,
    chartModel: ChartLayout,
    selectedIndex: MutableState<Int>,
) {
    // When disabled, it returns at once and installs no handlers.
    if (!enabled) return
    y_2.d(
        scope,
        PrechatFormCallback(chartModel, scope, selectedIndex, 0),
        StateSetter(selectedIndex, 1),
        StateValueSetter(selectedIndex, 0),
        ComposeBindingLambda(chartModel, scope, selectedIndex),
    )
}
