/*
 * Builds a lazy-list item lambda that shows the savings overview status label with fixed padding.
 */
package app.savings.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.savings.SavingsUiState
import app.ui.theme.AppDimens

/**
 * Returns the lambda without composing it; the caller runs it inside a LazyItemScope, and
 * state.overview is read at that time.
 */
fun AssetSectionContent(state: SavingsUiState, onToggle: () -> Unit):
    @Composable LazyItemScope.() -> Unit = {
    StatusLabel(
        modifier = Modifier.padding(horizontal = AppDimens.paddingDefault, vertical = 15.dp),
        overview = state.overview,
        onToggle = onToggle
    )
}
