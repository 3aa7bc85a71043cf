/*
 * Declares two suspending Retrofit POST calls without request bodies; rejected status returns its
 * DTO directly, the access token comes wrapped in ApiEnvelope.
 */
package app.kyc.api

import retrofit2.http.POST

import com.lordavo.app.data.auth.remote.dto.ApiEnvelope
import com.lordavo.app.data.verifykyc.remote.dto.SumSubAccessTokenDto
import com.lordavo.app.data.verifykyc.remote.dto.SumSubRejectedStatusDto

interface SumSubApi {
    @POST("sumsub/rejected-status")
    suspend fun fetchRejectedStatus(): SumSubRejectedStatusDto

    @POST("sumsub/access-token")
    suspend fun fetchAccessToken(): ApiEnvelope<SumSubAccessTokenDto>
}
