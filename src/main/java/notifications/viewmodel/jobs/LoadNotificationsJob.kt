/*
 * Drives one notifications load through the view model's shared mutable state. It first sets the
 * state to loading, then calls the fetch use case's service with createTicket. On success it
 * stores the returned list together with an unread count computed from that same list. On error it
 * sets the state to failure and passes the message to reportError. A Loading result changes
 * nothing, so the state stays at LOADING.
 */
package notifications.viewmodel.jobs

import com.lordavo.app.feature.notifications.viewmodel.NotificationsViewModel
import kotlinx.coroutines.flow.update
import app.core.util.UiState
import notifications.LoadState

/** Fetches the notifications and publishes the result to the state. */
internal class LoadNotificationsJob(
    private val viewModel: NotificationsViewModel
) {
    suspend fun run() {
        viewModel.mutableState.update { current ->
            current.copy(loadingState = LoadState.LOADING)
        }

        when (val result = viewModel.fetchUseCase.service.createTicket()) {
            is UiState.Success -> {
                val notifications = result.data
                viewModel.mutableState.update { current ->
                    current.copy(
                        notifications = notifications,
                        loadingState = LoadState.SUCCESS,
                        unreadCount = viewModel.countUnread(notifications)
                    )
                }
            }
            is UiState.Error -> {
                viewModel.mutableState.update { it.copy(loadingState = LoadState.FAILURE) }
                viewModel.reportError(result.message)
            }
            is UiState.Loading -> Unit
        }
    }
}
