/*
 * Draws caller-supplied content in a full-width box aligned to the top start. The title is drawn
 * underneath it only while the chat input text is empty, so once any text is entered, only the
 * content remains.
 */
package app.tickets.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ticket.TicketChatUiState
import app.ui.theme.AppColors
import app.ui.theme.TextStyles

@Composable
fun TicketHeaderContent(
    state: TicketChatUiState,
    currentTitle: String,
    content: @Composable () -> Unit
) {
    Box(modifier = Modifier.fillMaxWidth(),  contentAlignment = Alignment.TopStart) {

        if (state.inputText.isEmpty()) {
            Text(
                text = currentTitle,
                color = AppColors.primaryText,
                style = TextStyles.titleMedium
            )
        }

        // Drawn after the title, so within the Box it sits on top of it.
        content()

    }
}
