package app.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.state.DismissStateHolder

@Composable
fun ProgressOrPlaceholderContent(maxValue: Long, dismissState: DismissStateHolder, isActive: Boolean){
    // Active shows a progress bar sized like the indicator. Otherwise the indicator is shown, and
    // dismissing it calls dismissState.dismiss().
    if (isActive) {
        val progressSize = PullToRefreshIndicator.indicatorSize
        val placeholderRadius = PullToRefreshIndicator.cornerRadius
        ProgressBar(
            modifier = Modifier.size(progressSize),
            strokeWidth = maxValue.toInt().dp
        )
    } else {
        PullToRefreshIndicator.Indicator(
            onDismiss = {dismissState.dismiss()},
            strokeWidth = maxValue
        )
    }
}
