/*
 * Draws a pull-to-refresh indicator at the top center of the enclosing box, with a white container
 * and the theme's primary color. Its spinning state follows viewState.refreshing, and its pull
 * position comes from dividerSpec.
 */
package app.files.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import app.ui.theme.AppColors
import transactions.TransactionsUiState

// The refresh indicator is drawn only while showDivider is false.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BoxScope.TransactionDividerContent(
    showDivider: Boolean,
    viewState: TransactionsUiState,
    dividerSpec: PullToRefreshState,
) {
    if (!showDivider) {
        // This needs the BoxScope receiver, because Modifier.align is only available inside a Box.
        PullToRefreshDefaults.Indicator(
            state = dividerSpec,
            isRefreshing = viewState.refreshing,
            modifier = Modifier.align(Alignment.TopCenter),
            containerColor = Color.White,
            color = AppColors.primary,
        )
    }
}
