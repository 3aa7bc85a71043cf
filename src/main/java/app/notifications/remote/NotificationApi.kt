package app.notifications.remote

import com.lordavo.app.data.auth.remote.dto.ApiEnvelope
import com.lordavo.app.data.notifications.remote.dto.DeviceTokenRegisterRequestDto
import com.lordavo.app.data.notifications.remote.dto.DeviceTokenRemoveRequestDto
import com.lordavo.app.data.notifications.remote.dto.NotificationDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Paths are relative and resolve against the Retrofit base URL. Every call suspends and returns an
 * ApiEnvelope; register, remove and markAsRead carry no payload beyond the envelope. markAsRead
 * sends its id in the path, so that request has no body.
 */
interface NotificationApi {

    /**
     * Registra un token de dispositivo para notificaciones push.
     * POST device-tokens/register
     */
    @POST("device-tokens/register")
    suspend fun registerDeviceToken(
        @Body body: DeviceTokenRegisterRequestDto,
    ): ApiEnvelope<Unit>

    /**
     * Elimina un token de dispositivo de las notificaciones push.
     * POST device-tokens/remove
     */
    @POST("device-tokens/remove")
    suspend fun removeDeviceToken(
        @Body body: DeviceTokenRemoveRequestDto,
    ): ApiEnvelope<Unit>

    /**
     * Obtiene las notificaciones recientes del usuario.
     * GET notifications/latest
     */
    @GET("notifications/latest")
    suspend fun getLatestNotifications(): ApiEnvelope<List<NotificationDto>>

    /**
     * Obtiene solo las notificaciones de tipo modal del usuario.
     * GET notifications/latest/only-modal
     */
    @GET("notifications/latest/only-modal")
    suspend fun getLatestModalNotifications(): ApiEnvelope<List<NotificationDto>>

    /**
     * Marca una notificación como leída.
     * POST notifications/mark-as-read/{id}
     */
    @POST("notifications/mark-as-read/{id}")
    suspend fun markAsRead(
        @Path("id") id: Int,
    ): ApiEnvelope<Unit>
}
