package app.notification.usecase

import Db.TicketRemoteDataSource
import app.core.util.UiState

/**
 * Registers the device's push token with the server.
 */
class RegisterPushTokenUseCase(private val repository: TicketRemoteDataSource) {
    suspend operator fun invoke(token: String): UiState<Unit> = repository.fetchTicketList(token)
}
