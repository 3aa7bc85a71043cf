package notifications.viewmodel.jobs

import com.lordavo.app.feature.notifications.viewmodel.NotificationsViewModel
import kotlinx.coroutines.flow.update
import notification.model.Notification
import app.core.util.UiState

/**
 * Marks the given [notifications] as read. On success every notification in
 * the state is marked as read and the unread count is reset.
 */
internal class MarkAllAsReadJob(
    private val viewModel: NotificationsViewModel,
    private val notifications: ArrayList<Notification>
) {
    suspend fun run() {
        // On error or loading the state stays unchanged.
        when (val result = viewModel.countUseCase.service.sendTicketReplies(ArrayList(notifications.map { it.id }))) {
            is UiState.Success -> {
                // Every notification in the state is marked, not only those passed in, so the
                // count is set to zero directly.
                viewModel.mutableState.update { current ->
                    current.copy(
                        notifications = current.notifications.map { it.copy(isRead = true) },
                        unreadCount = 0
                    )
                }
            }
            is UiState.Error -> Unit
            is UiState.Loading -> Unit
        }
    }
}
