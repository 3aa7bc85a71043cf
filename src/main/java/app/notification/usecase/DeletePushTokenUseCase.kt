package app.notification.usecase

import Db.TicketRemoteDataSource
import app.core.util.UiState

/**
 * Removes the device's push token from the server.
 */
class DeletePushTokenUseCase(private val repository: TicketRemoteDataSource) {
    suspend operator fun invoke(token: String): UiState<Unit> = repository.updateTicketStatus(token)
}
