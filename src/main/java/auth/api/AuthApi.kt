/*
 * Describes the authentication endpoints as a Retrofit interface, where each suspend function
 * becomes one POST request with a body serialized from its request DTO. Most replies decode into
 * an ApiEnvelope, and because the return type is not wrapped in Response, a non-2xx status
 * surfaces as an HttpException. register and logout are the exceptions: register returns a bare
 * DTO and logout returns a Response. Session, passkey and verification replies stay as raw
 * JsonElement, so callers must read their fields themselves.
 */
package auth.api

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

import kotlinx.serialization.json.JsonElement

import app.network.Authenticated

import com.lordavo.app.data.auth.remote.dto.ApiEnvelope
import com.lordavo.app.data.auth.remote.dto.AuthLoginCompleteRequestDto
import com.lordavo.app.data.auth.remote.dto.AuthLoginCompleteWithVerificationsRequestDto
import com.lordavo.app.data.auth.remote.dto.ForgotPasswordRequestDto
import com.lordavo.app.data.auth.remote.dto.LoginRequestDto
import com.lordavo.app.data.auth.remote.dto.LoginResponseDto
import com.lordavo.app.data.auth.remote.dto.PasskeyLoginRequestDto
import com.lordavo.app.data.auth.remote.dto.PasskeyOptionsRequestDto
import com.lordavo.app.data.auth.remote.dto.RefreshTokenDto
import com.lordavo.app.data.auth.remote.dto.RefreshTokenRequestDto
import com.lordavo.app.data.auth.remote.dto.RegistrationRequestDto
import com.lordavo.app.data.auth.remote.dto.RegistrationResponseDto
import com.lordavo.app.data.auth.remote.dto.SuccessMessageDataDto
import com.lordavo.app.data.auth.remote.dto.TwoFactorCodeRequestDto
import com.lordavo.app.data.auth.remote.dto.TwoFactorMethodRequestDto
import com.lordavo.app.data.auth.remote.dto.TwoFactorSecretResponseDto
import com.lordavo.app.data.auth.remote.dto.TwoFactorVerifyRequestDto
import com.lordavo.app.data.twofa.remote.dto.TwoFaChallengeSendRequestDto

interface AuthApi {

    @Authenticated
    @POST("auth/session")
    suspend fun login(@Body body: LoginRequestDto): ApiEnvelope<JsonElement>

    @Authenticated
    @POST("auth/2fa/passkey/login")
    suspend fun loginWithPasskey(@Body body: PasskeyLoginRequestDto): ApiEnvelope<JsonElement>

    /**
     * Shares the auth/login path with completeLoginWithVerifications, but decodes the payload
     * straight into LoginResponseDto, so a reply of any other shape fails during deserialization.
     */
    @Authenticated
    @POST("auth/login")
    suspend fun completeLogin(@Body body: AuthLoginCompleteRequestDto): ApiEnvelope<LoginResponseDto>

    /**
     * Same endpoint as completeLogin, but it sends the verifications body and leaves the payload
     * as JsonElement for the caller to interpret.
     */
    @Authenticated
    @POST("auth/login")
    suspend fun completeLoginWithVerifications(
        @Body body: AuthLoginCompleteWithVerificationsRequestDto
    ): ApiEnvelope<JsonElement>

    @Authenticated
    @POST("auth/2fa/challenge/send")
    suspend fun sendTwoFaChallenge(@Body body: TwoFaChallengeSendRequestDto): ApiEnvelope<Unit>

    /**
     * enabled and disabled are separate paths, and each returns only a success message;
     * setupTwoFactor takes the same method DTO and returns the secret payload instead.
     */
    @Authenticated
    @POST("2fa/enabled")
    suspend fun enableTwoFactor(@Body body: TwoFactorMethodRequestDto): ApiEnvelope<SuccessMessageDataDto>

    @Authenticated
    @POST("2fa/disabled")
    suspend fun disableTwoFactor(@Body body: TwoFactorCodeRequestDto): ApiEnvelope<SuccessMessageDataDto>

    @Authenticated
    @POST("2fa/setup")
    suspend fun setupTwoFactor(@Body body: TwoFactorMethodRequestDto): ApiEnvelope<TwoFactorSecretResponseDto>

    /**
     * Retrofit leaves the Authorization header off when bearerToken is null, so the caller decides
     * on each call which token, if any, is sent.
     */
    @Authenticated
    @POST("2fa/verify")
    suspend fun verifyTwoFactor(
        @Body body: TwoFactorVerifyRequestDto,
        @Header("Authorization") bearerToken: String?
    ): ApiEnvelope<Unit>

    @Authenticated
    @POST("auth/2fa/passkey/options")
    suspend fun getPasskeyOptions(@Body body: PasskeyOptionsRequestDto): ApiEnvelope<JsonElement>

    /**
     * Sends the same RefreshTokenRequestDto as refreshToken below, but to authentication/refresh
     * instead of auth/refresh; both decode a RefreshTokenDto.
     */
    @Authenticated
    @POST("authentication/refresh")
    suspend fun refreshAuthentication(@Body body: RefreshTokenRequestDto): ApiEnvelope<RefreshTokenDto>

    @Authenticated
    @POST("auth/refresh")
    suspend fun refreshToken(@Body body: RefreshTokenRequestDto): ApiEnvelope<RefreshTokenDto>

    @Authenticated
    @POST
    suspend fun register(
        @Url url: String,
        @Body body: RegistrationRequestDto
    ): RegistrationResponseDto

    @Authenticated
    @POST("auth/forgot-password")
    suspend fun forgotPassword(@Body body: ForgotPasswordRequestDto): ApiEnvelope<Unit>

    /**
     * Sends no body and returns Response<Unit>, so an error status does not throw, and the caller
     * must check the HTTP code on the Response.
     */
    @Authenticated
    @POST("auth/logout")
    suspend fun logout(): Response<Unit>

    companion object {
    }
}
