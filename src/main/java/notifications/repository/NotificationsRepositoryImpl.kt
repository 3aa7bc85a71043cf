/*
 * Implements TicketRemoteDataSource over NotificationApi for notification reads and device-token
 * registration. Each method switches to the injected dispatcher, calls the API and passes the
 * response through ApiEnvelopes to check it or unwrap its payload. It then returns
 * UiState.Success. Any Throwable becomes UiState.Error carrying the original exception and a
 * message from toUserMessage, built with the Json errorMapper and a per-method fallback text. No
 * state is kept between calls.
 */
package notifications.repository

import Db.TicketRemoteDataSource
import app.auth.mapping.ApiEnvelopes
import app.core.util.UiState
import app.network.toUserMessage
import app.notifications.remote.NotificationApi
import com.lordavo.app.data.notifications.remote.dto.DeviceTokenRegisterRequestDto
import com.lordavo.app.data.notifications.remote.dto.DeviceTokenRemoveRequestDto
import notification.model.Notification
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

class NotificationsRepositoryImpl(
    private val api: NotificationApi,
    private val errorMapper: Json,
    private val dispatcher: CoroutineDispatcher
) : TicketRemoteDataSource {
    /**
     * Marks the single notification id as read; success carries Unit.
     */
    override suspend fun fetchTicket(id: Int): UiState<Unit> = withContext(dispatcher) {
        try {
            ApiEnvelopes.checkSuccess(api.markAsRead(id))
            UiState.Success(Unit)
        } catch (t: Throwable) {
            UiState.Error(t.toUserMessage(errorMapper, "Unable to mark notification as read."), t)
        }
    }

    override suspend fun createTicket(): UiState<List<Notification>> = withContext(dispatcher) {
        try {
            // The unwrapped payload is copied field by field into Notification, so an empty
            // payload yields Success with an empty list.
            val list = ApiEnvelopes.unwrap(api.getLatestNotifications()).map { it ->
                Notification(it.id, it.type, it.title, it.message, it.isModal, it.linkTitle, it.linkUrl, it.createdAt, it.isRead) }
            UiState.Success(list)
        } catch (t: Throwable) {
            UiState.Error(t.toUserMessage(errorMapper, "Unable to load notifications."), t)
        }
    }

    override suspend fun uploadTicketFile(): UiState<List<Notification>> = withContext(dispatcher) {
        try {
            // This follows the same mapping as createTicket, but over the modal-only endpoint.
            val list = ApiEnvelopes.unwrap(api.getLatestModalNotifications()).map { it ->
                Notification(it.id, it.type, it.title, it.message, it.isModal, it.linkTitle, it.linkUrl, it.createdAt, it.isRead) }
            UiState.Success(list)
        } catch (t: Throwable) {
            UiState.Error(t.toUserMessage(errorMapper, "Unable to load modal notifications."), t)
        }
    }

    override suspend fun sendTicketReplies(list: ArrayList<Int>): UiState<Unit> = withContext(dispatcher) {
        try {
            // distinct sends each id once, so [3, 3, 5] makes two calls, one after another. The
            // first exception stops the loop, so ids already sent stay marked while Error is
            // returned.
            list.distinct().forEach { ApiEnvelopes.checkSuccess(api.markAsRead(it)) }
            UiState.Success(Unit)
        } catch (t: Throwable) {
            UiState.Error(t.toUserMessage(errorMapper, "Unable to mark all notifications as read."), t)
        }
    }

    override suspend fun fetchTicketList(s: String): UiState<Unit> = withContext(dispatcher) {
        try {
            // The string s is sent as the device token to register.
            ApiEnvelopes.checkSuccess(api.registerDeviceToken(DeviceTokenRegisterRequestDto(s)))
            UiState.Success(Unit)
        } catch (t: Throwable) {
            UiState.Error(t.toUserMessage(errorMapper, "Unable to register device token."), t)
        }
    }

    override suspend fun updateTicketStatus(s: String): UiState<Unit> = withContext(dispatcher) {
        try {
            // The string s is sent as the device token to remove.
            ApiEnvelopes.checkSuccess(api.removeDeviceToken(DeviceTokenRemoveRequestDto(s)))
            UiState.Success(Unit)
        } catch (t: Throwable) {
            UiState.Error(t.toUserMessage(errorMapper, "Unable to remove device token."), t)
        }
    }


    private companion object {
    }
}
