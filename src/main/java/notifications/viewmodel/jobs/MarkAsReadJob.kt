/*
 * Marks one notification as read by calling the settings use case's service with its id. Only a
 * Success result changes the shared state. In that case, each notification whose id matches gets
 * isRead set, and the unread count is recounted from the updated list. Errors and Loading leave
 * the state untouched.
 */
package notifications.viewmodel.jobs

import com.lordavo.app.feature.notifications.viewmodel.NotificationsViewModel
import kotlinx.coroutines.flow.update
import notification.model.Notification
import app.core.util.UiState

/** Flips the read flag on a single notification by id and refreshes state. */
internal class MarkAsReadJob(
    private val viewModel: NotificationsViewModel,
    private val notificationId: Int
) {
    suspend fun run() {
        when (val result = viewModel.settingsUseCase.service.fetchTicket(notificationId)) {
            is UiState.Success -> {
                // The list and the count are both computed inside update, so they come from the
                // same snapshot; an id missing from the list changes no entry, but the count is
                // still recomputed.
                viewModel.mutableState.update { current ->
                    val updated = current.notifications.map { notification ->
                        if (notification.id == notificationId) notification.copy(isRead = true)
                        else notification
                    }
                    current.copy(
                        notifications = updated,
                        unreadCount = viewModel.countUnread(updated)
                    )
                }
            }
            is UiState.Error -> Unit
            is UiState.Loading -> Unit
        }
    }
}
