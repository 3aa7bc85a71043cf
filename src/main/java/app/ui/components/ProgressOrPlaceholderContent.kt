package app.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProgressOrPlaceholderContent(maxValue: Long, dismissState: PullToRefreshState, isActive: Boolean){
    // Active shows a progress bar sized like the indicator. Otherwise the indicator is shown, drawn
    // from dismissState's pull distance; both draw in the colour that maxValue packs.
    if (isActive) {
        val progressSize = PullToRefreshIndicator.indicatorSize
        val placeholderRadius = PullToRefreshIndicator.cornerRadius
        ProgressBar(
            modifier = Modifier.size(progressSize),
            trackColor = Color(maxValue.toULong())
        )
    } else {
        PullToRefreshIndicator.Indicator(
            progress = {dismissState.distanceFraction},
            duration = Color(maxValue.toULong())
        )
    }
}
