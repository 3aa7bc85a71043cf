/*
 * Signs a user in with email and password. The server reply is unwrapped and parsed into an auth
 * step, then the old device tokens and KYC cache are cleared, and one of three outcomes is stored:
 * a bearer token, a second-factor challenge, or plain tokens. Each outcome builds an AuthSession,
 * refreshes the account label and reports a breadcrumb, a metric and a log line before returning.
 * Failures other than cancellation are reported the same way and returned as UiState.Error.
 */
package app.auth.repository

import app.analytics.AnalyticsEvent
import app.analytics.addBreadcrumb
import app.analytics.describeException
import app.analytics.logInfo
import app.analytics.logWarn
import app.analytics.recordMetric
import app.auth.mapping.ApiEnvelopes
import app.core.util.UiState
import auth.model.AuthSession
import com.lordavo.app.data.auth.remote.dto.LoginRequestDto
import kotlin.coroutines.cancellation.CancellationException

// Purpose: authenticate the user with email/password and persist the resulting session.
// Input: email + password.
// Output: `UiState<AuthSession>` containing either an authenticated session or a challenge.
suspend fun AuthRepositoryImpl.performLogin(
    email: String,
    password: String
): UiState<AuthSession> {
    return try {
        // Any exception from the request, the envelope unwrap or the parsing falls into the catch
        // below and becomes an error state.
        val authStep = parseAuthStep(
            ApiEnvelopes.unwrap(
                remoteDataSource.login(
                    LoginRequestDto(
                        email = email,
                        password = password
                    )
                )
            )
        )

        // Clearing happens only after a reply has been parsed, so a failed request leaves the
        // previous tokens and cache untouched.
        deviceInfo.clear()
        sessionManager.clearKycCache()

        // A bearer token, when available, completes the login without evaluating a challenge.
        val bearerToken = normalizeBearerToken()
        // A non-blank bearer token ends the login here. None of the challenge logic below runs,
        // and the method returns early.
        if (!bearerToken.isNullOrBlank()) {
            deviceInfo.saveTokens(bearerToken, authStep.refreshToken)
            // The method sets are built again below, because this early return skips those shared
            // declarations.
            val primaryMethods = authStep.primaryMethods.toUniqueSet()
            val requiredMethods = authStep.requiredMethods.toUniqueSet()

            // requiresTwoFactor is fixed to false on this path, whatever the auth step reports. A
            // null twoFactorEnabled counts as false.
            val session = AuthSession(
                accessToken = bearerToken,
                refreshToken = authStep.refreshToken,
                userId = authStep.userId,
                requiresTwoFactor = false,
                twoFactorEnabled = authStep.twoFactorEnabled == true,
                primaryMethods = primaryMethods,
                requiredMethods = requiredMethods
            )
            updateAccountLabel(session)
            return UiState.Success(session).also {
                addBreadcrumb(
                    category = "auth",
                    message = "login success"
                )
                recordMetric(AnalyticsEvent.AUTH_LOGIN_SUCCESS)
                logInfo("auth.login.success")
            }
        }

        // Both values must be non-blank. For example, session "s" with a blank challengeId gives
        // false, which sends a required challenge to the access-token branch.
        val hasSession = !authStep.session.isNullOrBlank() && !authStep.challengeId.isNullOrBlank()
        val accessToken = authStep.accessToken
        val primaryMethods = authStep.primaryMethods.toUniqueSet()
        val requiredMethods = authStep.requiredMethods.toUniqueSet()
        // This decision controls what is persisted, the session's requiresTwoFactor flag and which
        // analytics event is sent.
        val requiresChallenge = isTwoFactorRequired(
            requiredMethods = requiredMethods,
            primaryMethods = primaryMethods,
            hasSession = hasSession
        )

        if (requiresChallenge) {
            if (hasSession) {
                // With a server session, the session token, challenge id, email and any tokens are
                // stored together for the verification step.
                deviceInfo.saveTwoFactorSession(
                    sessionToken = authStep.session,
                    challengeId = authStep.challengeId,
                    twoFactorEmail = email,
                    accessToken = accessToken,
                    refreshToken = authStep.refreshToken
                )
            } else {
                // Without a session, the access token stands in as the challenge. If it is blank,
                // the exception is caught below and reported as a login failure.
                if (accessToken.isNullOrBlank()) {
                    throw IllegalStateException(
                        "Two-factor authentication is required but the server returned no session or token."
                    )
                }
                deviceInfo.saveChallenge(
                    challenge = accessToken,
                    refreshToken = authStep.refreshToken,
                    twoFactorEmail = email
                )
            }
        } else {
            // The access token is preferred and the bearer token is the fallback. If both are
            // missing, the throw turns the login into an error.
            val immediateToken = accessToken?.takeIf { it.isNotBlank() }
                ?: normalizeBearerToken()
                ?: throw IllegalStateException(
                    "Auth response has neither access token nor verification challenge."
                )
            deviceInfo.saveTokens(immediateToken, authStep.refreshToken)
        }

        // On the challenge path, this can end up empty when neither the access token nor the
        // bearer token is present.
        val sessionAccessToken = accessToken?.takeIf { it.isNotBlank() }
            ?: normalizeBearerToken().orEmpty()

        val session = AuthSession(
            accessToken = sessionAccessToken,
            refreshToken = authStep.refreshToken,
            userId = authStep.userId,
            requiresTwoFactor = requiresChallenge,
            twoFactorEnabled = authStep.twoFactorEnabled == true,
            primaryMethods = primaryMethods,
            requiredMethods = requiredMethods
        )
        updateAccountLabel(session)

        // requiresChallenge chooses whether the challenge event or the success event is recorded.
        UiState.Success(session).also {
            if (requiresChallenge) {
                addBreadcrumb(
                    category = "auth",
                    message = "login challenge"
                )
                recordMetric(AnalyticsEvent.AUTH_LOGIN_CHALLENGE)
                logInfo("auth.login.challenge")
            } else {
                addBreadcrumb(
                    category = "auth",
                    message = "login success"
                )
                recordMetric(AnalyticsEvent.AUTH_LOGIN_SUCCESS)
                logInfo("auth.login.success")
            }
        }
    } catch (error: Throwable) {
        // Cancellation is rethrown so the coroutine stops normally instead of being reported as a
        // failed login.
        if (error is CancellationException) throw error
        addBreadcrumb(
            category = "auth",
            message = "login failure",
            fields = mapOf("exception.class" to describeException(error))
        )
        recordMetric(
            AnalyticsEvent.AUTH_LOGIN_FAILURE,
            tags = mapOf("exception.class" to describeException(error))
        )
        logWarn(
            "auth.login.failure",
            fields = mapOf("exception.class" to describeException(error))
        )
        // resolveErrorMessage receives a fallback text for use when the error yields no message of
        // its own.
        UiState.Error(error.resolveErrorMessage("Unable to login."), error)
    }
}
