/*
 * Finishes a login that is waiting on a passkey. It sends the caller's assertion together with the
 * challenge session and id saved by an earlier step, then stores the tokens the server returns and
 * identifies the user. Any thrown error becomes UiState.Error instead of escaping. This includes
 * an invalid payload, missing stored state, a failed envelope and a missing token.
 */
package app.auth.repository

import app.auth.mapping.ApiEnvelopes
import app.core.util.UiState
import auth.api.ApiException
import com.lordavo.app.data.auth.remote.dto.AuthLoginCompleteWithVerificationsRequestDto
import com.lordavo.app.data.auth.remote.dto.AuthLoginVerificationItemDto
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

internal suspend fun AuthRepositoryImpl.completeLoginWithPasskey(assertion: JsonElement?): UiState<Unit> = try {
    // Only the JsonObject variant is accepted. A null or other variant fails before any stored state
    // is read or a request is sent.
    val payload = assertion as? JsonObject
        ?: throw IllegalStateException("Passkey assertion payload is invalid.")
    // The session and the challenge id must both have been saved already. If either is missing,
    // the call stops before any network request.
    val session = deviceInfo.session()
        ?: throw IllegalStateException("Missing login challenge session.")
    val challengeId = deviceInfo.challengeId()
        ?: throw IllegalStateException("Missing login challenge id.")

    // The request carries exactly one verification, of method passkey, with the assertion object
    // attached.
    val response = remoteDataSource.completeLoginWithVerifications(
        AuthLoginCompleteWithVerificationsRequestDto(
            session = session,
            challengeId = challengeId,
            verifications = listOf(
                AuthLoginVerificationItemDto(
                    method = "passkey",
                    code = "",
                    assertion = payload
                )
            )
        )
    )
    val step = parseAuthStep(ApiEnvelopes.unwrap(response))
    // A blank token counts as missing. In that case the stored device state is neither cleared nor
    // replaced.
    val accessToken = step.accessToken
        ?.takeIf { it.isNotBlank() }
        ?: throw ApiException("Passkey verification succeeded but access token is missing.")

    // Stored data is cleared first and the new tokens are saved after it. The cached KYC data is
    // then dropped and the user is identified.
    deviceInfo.clear()
    deviceInfo.save(accessToken = accessToken, refreshToken = step.refreshToken)
    sessionManager.clearKycCache()
    authStateHolder.identifyUser(step.userId)
    UiState.Success(Unit)
} catch (throwable: Throwable) {
    UiState.Error(
        throwable.resolveErrorMessage("Unable to verify passkey."),
        throwable
    )
}
