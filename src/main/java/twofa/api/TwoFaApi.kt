/*
 * Declares the two-factor endpoints for enabling methods, sending, creating and verifying
 * challenges, toggling transaction checks, and managing passkeys. Five calls take an optional
 * X-Two-Factor-Token header, which Retrofit leaves off when the argument is null. Every reply is
 * an ApiEnvelope around either Unit or a raw JsonElement that the caller must parse.
 */
package twofa.api

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.POST

import kotlinx.serialization.json.JsonElement

import app.network.Authenticated

import com.lordavo.app.data.auth.remote.dto.ApiEnvelope
import com.lordavo.app.data.twofa.remote.dto.TwoFaChallengeCreateRequestDto
import com.lordavo.app.data.twofa.remote.dto.TwoFaChallengeSendRequestDto
import com.lordavo.app.data.twofa.remote.dto.TwoFaMethodRequestDto
import com.lordavo.app.data.twofa.remote.dto.TwoFaPasskeyGenerateRequestDto
import com.lordavo.app.data.twofa.remote.dto.TwoFaPasskeyRegisterRequestDto

interface TwoFaApi {

    /**
     * Uses the same 2fa/enabled path as AuthApi.enableTwoFactor, but this call also carries the
     * token header and discards the payload as Unit.
     */
    @POST("2fa/enabled")
    suspend fun enableTwoFa(
        @Header("X-Two-Factor-Token") twoFactorToken: String?,
        @Body body: TwoFaMethodRequestDto
    ): ApiEnvelope<Unit>

    @POST("2fa/passkey/register")
    suspend fun registerPasskey(
        @Header("X-Two-Factor-Token") twoFactorToken: String?,
        @Body body: TwoFaPasskeyRegisterRequestDto
    ): ApiEnvelope<Unit>

    @Authenticated
    @POST("2fa/challenge/send")
    suspend fun sendTwoFaChallengeCode(@Body body: TwoFaChallengeSendRequestDto): ApiEnvelope<Unit>

    @Authenticated
    @POST("2fa/toggle/transaction")
    suspend fun toggleTwoFaTransaction(
        @Header("X-Two-Factor-Token") twoFactorToken: String?
    ): ApiEnvelope<JsonElement>

    @POST("2fa/challenge/create")
    suspend fun createTwoFaChallenge(@Body body: TwoFaChallengeCreateRequestDto): ApiEnvelope<JsonElement>

    /**
     * The request body is raw JSON, so the caller shapes the verification payload itself.
     */
    @Authenticated
    @POST("2fa/challenge/verify")
    suspend fun verifyTwoFaChallenge(@Body body: JsonElement): ApiEnvelope<JsonElement>

    @POST("2fa/passkey/generate")
    suspend fun generatePasskey(
        @Header("X-Two-Factor-Token") twoFactorToken: String?,
        @Body body: TwoFaPasskeyGenerateRequestDto
    ): ApiEnvelope<JsonElement>

    /**
     * This is a bodiless GET under 2fa/passkey/options, separate from the POST to
     * auth/2fa/passkey/options in AuthApi, which takes a request DTO.
     */
    @GET("2fa/passkey/options")
    suspend fun getPasskeyOptionsList(): ApiEnvelope<JsonElement>

    /**
     * Retrofit URL-encodes credentialId into the path segment, and the token header is omitted
     * when it is null.
     */
    @DELETE("2fa/passkey/{credentialId}")
    suspend fun deletePasskey(
        @Path("credentialId") credentialId: String,
        @Header("X-Two-Factor-Token") twoFactorToken: String?
    ): ApiEnvelope<Unit>

    @GET("2fa/passkey/list")
    suspend fun getPasskeyList(): ApiEnvelope<JsonElement>
}
