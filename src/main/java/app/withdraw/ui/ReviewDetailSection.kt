/*
 * Shows the selected setting's icon string as 24 dp body text, or nothing when no setting is
 * selected.
 */
package app.withdraw.ui

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.filter.WithdrawCashUiState

class ReviewDetailSection(private val state: WithdrawCashUiState) {

    @Composable
    operator fun invoke() {

        // This early return leaves the slot empty. A blank icon becomes null, which showLabel
        // renders as empty text.
        val item = state.selectedSetting ?: return

        val label = item.icon.takeIf { it.isNotBlank() }

        ReviewUi.showLabel(
            modifier = Modifier.size(24.dp),
            label = label
        )
    }
}
