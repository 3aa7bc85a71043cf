package account.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.account2.CompleteAccountSetupUiState

/**
 * Shows a progress indicator while loading without a user; once a user is present,
 * shows the header when three checks are completed and the option dialog otherwise.
 */
public class AuthSheetContent(
    private val state: CompleteAccountSetupUiState,
    private val onBack: () -> Unit,
    private val onSubmit: () -> Unit,
    private val onResend: () -> Unit,
    private val onClose: () -> Unit,
) {
    @Composable
    public operator fun invoke(sheetScope: ColumnScope) {
        val user = state.user
        // The spinner shows only before a user exists. A reload with a user present keeps the
        // current content. Not loading with no user renders nothing.
        if (state.isLoading && user == null) {
            ShowProgressIndicator(
                modifier = Modifier
                    .padding(vertical = 20.dp),
            )
        } else if (user != null) {
            // Exactly three completed checks shows the header. Any other count, including more
            // than three, shows the option dialog.
            if (user.countCompletedChecks() == 3) {
                ShowHeader(onBack = onBack)
            } else {
                ShowMultiOptionDialog(
                    user = user,
                    onSubmit = onSubmit,
                    onResend = onResend,
                    onClose = onClose,
                )
            }
        }
    }
}
