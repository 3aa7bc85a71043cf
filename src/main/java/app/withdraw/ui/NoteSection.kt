/*
 * Draws a network icon from the state's network icon URL, passing null when the network is missing
 * or the URL is blank.
 */
package app.withdraw.ui

import androidx.compose.runtime.Composable
import app.filter.WithdrawCashUiState
import app.ui.network.NetworkIcon

class NoteSection(private val state: WithdrawCashUiState) {

    @Composable
    operator fun invoke() {

        val icon = state.network?.iconUrl?.takeIf { it.isNotBlank() }

        NetworkIcon(null, icon)
    }
}
