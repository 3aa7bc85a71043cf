/*
 * Signs a user in with an email and a passkey assertion, following the same steps as password
 * login. The reply is unwrapped and parsed, and local device and KYC state is cleared. Then a
 * bearer token, a second-factor challenge or plain tokens is stored, and an AuthSession is
 * returned. Unlike password login, the email is trimmed everywhere and no analytics are recorded.
 */
package app.auth.repository

import app.auth.mapping.ApiEnvelopes
import app.core.util.UiState
import auth.model.AuthSession
import kotlinx.serialization.json.JsonElement
import com.lordavo.app.data.auth.remote.dto.PasskeyLoginRequestDto
import kotlin.coroutines.cancellation.CancellationException

/**
 * Authenticates using a passkey assertion and persists the resulting session.
 *
 * Returns the same [AuthSession] / [UiState] types as password login.
 *
 * @param email  trimmed before it is sent and stored
 * @param passkeyCredential  the passkey assertion sent to the server
 */
suspend fun AuthRepositoryImpl.performPasskeyLogin(
    email: String,
    passkeyCredential: JsonElement,
): UiState<AuthSession> {
    return try {
        // Request, unwrap and parse failures all go to the catch and become UiState.Error.
        val authStep = parseAuthStep(
            ApiEnvelopes.unwrap(
                remoteDataSource.loginWithPasskey(
                    PasskeyLoginRequestDto(
                        email = email.trim(),
                        assertion = passkeyCredential,
                    )
                )
            )
        )

        // The clearing runs only once a reply has been parsed, so a rejected assertion keeps the
        // existing state.
        deviceInfo.clear()
        sessionManager.clearKycCache()

        // A bearer token, when available, completes the login without evaluating a challenge.
        val bearerToken = normalizeBearerToken()
        // A non-blank bearer token completes sign-in directly, and requiresTwoFactor is set to
        // false.
        if (!bearerToken.isNullOrBlank()) {
            deviceInfo.saveTokens(bearerToken, authStep.refreshToken)
            // The account label is updated inside also, before the session is wrapped and
            // returned.
            return UiState.Success(
                AuthSession(
                    accessToken = bearerToken,
                    refreshToken = authStep.refreshToken,
                    userId = authStep.userId,
                    requiresTwoFactor = false,
                    twoFactorEnabled = authStep.twoFactorEnabled == true,
                    primaryMethods = authStep.primaryMethods.toUniqueSet(),
                    requiredMethods = authStep.requiredMethods.toUniqueSet(),
                ).also { updateAccountLabel(it) }
            )
        }

        // A challenge session exists only when both the session and the challengeId are non-blank.
        val hasSession = !authStep.session.isNullOrBlank() && !authStep.challengeId.isNullOrBlank()
        val accessToken = authStep.accessToken
        val primaryMethods = authStep.primaryMethods.toUniqueSet()
        val requiredMethods = authStep.requiredMethods.toUniqueSet()
        val requiresChallenge = isTwoFactorRequired(
            requiredMethods = requiredMethods,
            primaryMethods = primaryMethods,
            hasSession = hasSession,
        )

        // For example, if a challenge is required, the session is blank and accessToken is "x",
        // then "x" is saved as the challenge and requiresTwoFactor is true.
        if (requiresChallenge) {
            if (hasSession) {
                // The trimmed email is stored, matching the email that was sent in the request.
                deviceInfo.saveTwoFactorSession(
                    sessionToken = authStep.session,
                    challengeId = authStep.challengeId,
                    twoFactorEmail = email.trim(),
                    accessToken = accessToken,
                    refreshToken = authStep.refreshToken,
                )
            } else {
                // A required challenge with no session and no access token cannot be continued, so
                // this throws into the catch.
                if (accessToken.isNullOrBlank()) {
                    throw IllegalStateException(
                        "Passkey login requires verification but the server returned no session or token."
                    )
                }
                deviceInfo.saveChallenge(
                    challenge = accessToken,
                    refreshToken = authStep.refreshToken,
                    twoFactorEmail = email.trim(),
                )
            }
        } else {
            // The access token comes first and the bearer token second. If both are missing, the
            // throw prevents a session from being returned without a stored token.
            val t = accessToken?.takeIf { it.isNotBlank() }
                ?: normalizeBearerToken()
                ?: throw IllegalStateException(
                    "Passkey login response has neither access token nor verification challenge."
                )
            deviceInfo.saveTokens(t, authStep.refreshToken)
        }

        // On the challenge path, this value may be empty when neither token is present.
        val sessionAccessToken = accessToken?.takeIf { it.isNotBlank() }
            ?: normalizeBearerToken().orEmpty()

        UiState.Success(
            AuthSession(
                accessToken = sessionAccessToken,
                refreshToken = authStep.refreshToken,
                userId = authStep.userId,
                requiresTwoFactor = requiresChallenge,
                twoFactorEnabled = authStep.twoFactorEnabled == true,
                primaryMethods = primaryMethods,
                requiredMethods = requiredMethods,
            ).also { updateAccountLabel(it) }
        )
    } catch (error: Throwable) {
        // Cancellation propagates so coroutine cancellation still works. Any other error becomes
        // an error state with a passkey-specific fallback message.
        if (error is CancellationException) throw error
        UiState.Error(error.resolveErrorMessage("Unable to sign in with passkey."), error)
    }
}
