/*
 * Retrofit interface for the savings endpoints. Each suspend method makes one HTTP call to a path
 * under savings/, relative to the client's base URL, and returns the answer parsed into an
 * ApiEnvelope around a DTO. Three calls are GETs and three are POSTs. Only create and
 * update-status carry the Authenticated marker. Callers choose the order of the calls.
 */
package savings2

import app.network.Authenticated
import com.lordavo.app.data.auth.remote.dto.ApiEnvelope
import com.lordavo.app.data.savings.remote.dto.MarkPromotionAsReadRequestDto
import com.lordavo.app.data.savings.remote.dto.SavingsAccountInfoDto
import com.lordavo.app.data.savings.remote.dto.SavingsConfigDto
import com.lordavo.app.data.savings.remote.dto.SavingsInfoDto
import com.lordavo.app.data.savings.remote.dto.SavingsPromotionStatusDto
import com.lordavo.app.data.savings.remote.dto.UpdateSavingsStatusDataDto
import com.lordavo.app.data.savings.remote.dto.UpdateSavingsStatusRequestDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Savings: the promotion, the savings request and its status, the rate and the account info.
 */
interface SavingsApi {
    /**
     * A GET with no parameters that reads whether the savings promotion applies to the user.
     */
    @GET("savings/promotion-status")
    suspend fun getPromotionStatus(): ApiEnvelope<SavingsPromotionStatusDto>

    /**
     * The request DTO is sent as the POST body. The envelope has a Unit payload, so only its
     * status fields matter.
     */
    @POST("savings/promotion/mark-as-read")
    suspend fun markPromotionAsRead(@Body body: MarkPromotionAsReadRequestDto): ApiEnvelope<Unit>

    /**
     * A POST with no body. The envelope carries the account info of the new savings request.
     */
    @Authenticated
    @POST("savings/create")
    suspend fun createSavingsRequest(): ApiEnvelope<SavingsAccountInfoDto>

    /**
     * The status change goes in the body. The answer has its own data DTO rather than the account
     * info.
     */
    @Authenticated
    @POST("savings/update-status")
    suspend fun updateSavingsStatus(@Body body: UpdateSavingsStatusRequestDto): ApiEnvelope<UpdateSavingsStatusDataDto>

    /**
     * Reads the configured savings percentage, with no parameters and no Authenticated marker.
     */
    @GET("savings/config-percent")
    suspend fun getSavingsConfigPercent(): ApiEnvelope<SavingsConfigDto>

    /**
     * A plain GET for the savings info shown to the user.
     */
    @GET("savings/info")
    suspend fun getSavingsInfo(): ApiEnvelope<SavingsInfoDto>
}
