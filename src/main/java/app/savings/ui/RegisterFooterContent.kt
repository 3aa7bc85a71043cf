/*
 * Shows a ModeCard that reflects the state's approval state, padded by the shared inset, and
 * forwards card taps to onClick unchanged.
 */
package app.savings.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.savings.SavingsUiState
import app.ui.theme.AppDimens

@Composable
fun RegisterFooterContent(state: SavingsUiState, onClick: () -> Unit) {
    ModeCard(
        modifier = Modifier.padding(AppDimens.I),
        approvalState = state.approvalState,
        onClick = onClick
    )
}
