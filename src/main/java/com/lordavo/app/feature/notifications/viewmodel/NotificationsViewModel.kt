package com.lordavo.app.feature.notifications.viewmodel

import androidx.lifecycle.viewModelScope
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import kotlinx.coroutines.launch
import notificationjobs.loadModalNotifications
import notificationjobs.loadNotifications
import notification.model.Notification
import notificationstate.LoadState
import notifications.NotificationsUiState
import notificationusecase.FetchNotificationsUseCase
import notificationusecase.MarkNotificationsReadUseCase
import notificationusecase.NotificationCountUseCase
import notificationusecase.NotificationSettingsUseCase
import app.toast.ToastSink

class NotificationsViewModel(
    private val fetchUseCase: FetchNotificationsUseCase,
    private val markReadUseCase: MarkNotificationsReadUseCase,
    private val settingsUseCase: NotificationSettingsUseCase,
    private val countUseCase: NotificationCountUseCase,
    toastSink: ToastSink,
) : UexStatefulViewModel<NotificationsUiState>(toastSink, NotificationsUiState()) {

    init {
        // The list load is skipped when the state already reports LOADING, so a load already in
        // progress is not started a second time.
        if (mutableState.value.loadingState != LoadState.LOADING) {
            viewModelScope.launch { loadNotifications() }
        }
        // Modal notifications load on every creation, whatever the list load state is.
        viewModelScope.launch { loadModalNotifications() }
    }

    // Notifications without a read flag count as unread.
    fun countUnread(notifications: List<Notification>): Int =
        notifications.count { it.isRead == false || it.isRead == null }
}
