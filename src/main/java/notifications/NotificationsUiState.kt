/*
 * Immutable snapshot of the notifications screen: listed items, active filter, load status and
 * unread count, defaulting to empty, ALL and idle.
 */
package notifications

import app.toast.UiState
import notification.model.Notification
import notification.model.NotificationFilter

data class NotificationsUiState(
    val notifications: List<Notification> = emptyList(),
    val selectedFilter: NotificationFilter = NotificationFilter.ALL,
    val loadingState: LoadState = LoadState.IDLE,
    val unreadCount: Int = 0,
) : UiState
