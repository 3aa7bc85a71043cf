package app.chart

import androidx.compose.runtime.MutableState

/**
 * Stores each Boolean it is given into [state]; the payment page's client reports with it
 * whether a page is loading.
 */
class StateUpdater(private val state: MutableState<Boolean>, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        state.value = value
    }
}
