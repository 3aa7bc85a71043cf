/*
 * Holds the notifications screen state and launches its loading and read-marking work as
 * coroutines in the view model scope. Each job object is built with this view model as its first
 * argument and then run. Construction starts the list load and the modal load together. A filter
 * change only updates state, while each mark-read call launches a new job.
 */
package com.lordavo.app.feature.notifications.viewmodel

import androidx.lifecycle.viewModelScope
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import kotlinx.coroutines.launch
import alerts.DeleteNotificationUseCase
import alerts.GetNotificationsUseCase
import alerts.MarkAllNotificationsReadUseCase
import alerts.MarkNotificationReadUseCase
import notification.model.Notification
import notification.model.NotificationFilter
import notifications.LoadState
import notifications.NotificationsUiState
import notifications.viewmodel.jobs.LoadModalNotificationsJob
import notifications.viewmodel.jobs.LoadNotificationsJob
import notifications.viewmodel.jobs.MarkAllAsReadJob
import notifications.viewmodel.jobs.MarkAsReadJob
import app.toast.ToastSink

class NotificationsViewModel(
    internal val fetchUseCase: GetNotificationsUseCase,
    internal val markReadUseCase: MarkNotificationReadUseCase,
    internal val settingsUseCase: MarkAllNotificationsReadUseCase,
    internal val countUseCase: DeleteNotificationUseCase,
    toastSink: ToastSink,
) : UexStatefulViewModel<NotificationsUiState>(toastSink, NotificationsUiState()) {

    init {
        // The list load is skipped when the state already reports LOADING, but the modal load
        // below starts either way.
        if (mutableState.value.loadingState != LoadState.LOADING) {
            viewModelScope.launch { LoadNotificationsJob(this@NotificationsViewModel).run() }
        }
        viewModelScope.launch { LoadModalNotificationsJob(this@NotificationsViewModel).run() }
    }

    // Notifications without a read flag count as unread.
    fun countUnread(notifications: List<Notification>): Int =
        notifications.count { it.isRead == false || it.isRead == null }

    fun onFilterSelected(filter: NotificationFilter) = updateState { it.copy(selectedFilter = filter) }

    fun markAsRead(id: Int) {
        viewModelScope.launch { MarkAsReadJob(this@NotificationsViewModel, id).run() }
    }

    /** Sends the unread notifications to be marked read. */
    fun markAllAsRead() {
        // Only an explicit true is filtered out, so false and null flags are both sent, and the
        // ArrayList copy fixes the list the job receives to what it was at the moment of the call.
        val unread = state.value.notifications.filter { it.isRead != true }
        viewModelScope.launch { MarkAllAsReadJob(this@NotificationsViewModel, ArrayList(unread)).run() }
    }
}
