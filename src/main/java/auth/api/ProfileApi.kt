/*
 * Maps profile, country, password, account and KYC review endpoints onto Retrofit suspend calls,
 * most of which return an ApiEnvelope around SuccessMessageDataDto. The first five functions carry
 * no @Authenticated marker, and getUser instead takes its Authorization value from the caller.
 * uploadFile is the only multipart call, and it returns the raw ResponseBody rather than a decoded
 * envelope.
 */
package auth.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

import kotlinx.serialization.json.JsonObject

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import app.network.Authenticated

import com.lordavo.app.data.auth.remote.dto.ApiEnvelope
import com.lordavo.app.data.auth.remote.dto.ChangePasswordRequestDto
import com.lordavo.app.data.auth.remote.dto.CountryDto
import com.lordavo.app.data.auth.remote.dto.ResidentStatusRequestDto
import com.lordavo.app.data.auth.remote.dto.SsnCodeRequestDto
import com.lordavo.app.data.auth.remote.dto.SuccessMessageDataDto
import com.lordavo.app.data.auth.remote.dto.UpdateAddressRequestDto
import com.lordavo.app.data.auth.remote.dto.UserResponseDto

interface ProfileApi {

    @GET("users")
    suspend fun getUser(@Header("Authorization") authorization: String): ApiEnvelope<UserResponseDto>

    @GET("countries/all")
    suspend fun getCountries(): ApiEnvelope<List<CountryDto>>

    @POST("profile/update-address")
    suspend fun updateAddress(@Body body: UpdateAddressRequestDto): ApiEnvelope<SuccessMessageDataDto>

    @POST("profile/resident-status")
    suspend fun updateResidentStatus(@Body body: ResidentStatusRequestDto): ApiEnvelope<SuccessMessageDataDto>

    @POST("profile/ssn-code")
    suspend fun updateSsnCode(@Body body: SsnCodeRequestDto): ApiEnvelope<SuccessMessageDataDto>

    /**
     * The target URL comes from the caller on each call, and the part holds the file together with
     * the headers the caller built. The returned ResponseBody is not decoded, so the caller must
     * read or close it.
     */
    @Authenticated
    @Headers("Accept: application/json")
    @Multipart
    @POST
    suspend fun uploadFile(
        @Url url: String,
        @Part file: MultipartBody.Part
    ): ResponseBody

    /**
     * The X-Two-Factor-Token header is left off the request when twoFactorToken is null.
     */
    @Authenticated
    @POST("profile/change-password")
    suspend fun changePassword(
        @Body body: ChangePasswordRequestDto,
        @Header("X-Two-Factor-Token") twoFactorToken: String?
    ): ApiEnvelope<SuccessMessageDataDto>

    /**
     * The body is a free-form JsonObject sent exactly as built, so the caller, not a DTO, is
     * responsible for the field names and value types.
     */
    @Authenticated
    @POST("profile/update-personal-information")
    suspend fun updatePersonalInformation(
        @Body body: JsonObject
    ): ApiEnvelope<SuccessMessageDataDto>

    @Authenticated
    @POST("profile/delete-profile-image")
    suspend fun deleteProfileImage(): ApiEnvelope<SuccessMessageDataDto>

    @Authenticated
    @POST("profile/delete-account")
    suspend fun deleteAccount(): ApiEnvelope<SuccessMessageDataDto>

    /**
     * kycId fills the {id} path segment, and status and notes go into the query string; Retrofit
     * drops notes entirely when it is null.
     */
    @Authenticated
    @POST("kyc/{id}/review")
    suspend fun submitKycReview(
        @Path("id") kycId: String,
        @Query("status") status: String,
        @Query("notes") reviewNotes: String?
    ): ApiEnvelope<SuccessMessageDataDto>
}
