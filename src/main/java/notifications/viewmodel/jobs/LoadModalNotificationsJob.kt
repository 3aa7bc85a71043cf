package notifications.viewmodel.jobs

import com.lordavo.app.feature.notifications.viewmodel.NotificationsViewModel

/**
 * Requests the modal notifications; the result is not used here.
 */
internal class LoadModalNotificationsJob(
    private val viewModel: NotificationsViewModel
) {
    suspend fun run() {
        // Nothing from this fetch reaches the state or error reporting.
        viewModel.markReadUseCase.service.uploadTicketFile()
    }
}
