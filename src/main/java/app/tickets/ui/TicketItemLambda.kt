/*
 * Builds a lazy-list item lambda that draws the chat line at the given index as a MessageBubble,
 * using the state's avatar URL and the shared action callback.
 */
package app.tickets.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ticket.TicketChatLineUi
import app.ticket.TicketChatUiState

fun TicketItemLambda(
    items: List<TicketChatLineUi>,
    state: TicketChatUiState,
    onAction: (TicketChatAction) -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { index: Int ->

    MessageBubble(
        data = items[index],
        userProfileImageUrl = state.userAvatarUrl,
        onAction = onAction
    )

}
