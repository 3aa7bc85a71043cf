/*
 * Verifies a two-factor code along one of two paths and maps the outcome into a UiState with
 * analytics. When a pending email and password are both stored, completeVerifiedLogin finishes the
 * credential login and its tokens replace the stored ones. Otherwise the code is sent to
 * remoteDataSource.verifyTwoFactor with a bearer header built from the two-factor session token or
 * the pending token, and that token is then saved as the session token. Any exception, including
 * the missing-token errors, is caught by runCatching and becomes an Error after a breadcrumb, a
 * metric and a warning log.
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
import auth.api.ApiException
import auth.model.TwoFactorVerification
import com.lordavo.app.data.auth.remote.dto.TwoFactorVerifyRequestDto

internal suspend fun AuthRepositoryImpl.verifyTwoFactorCode(
    verification: TwoFactorVerification,
): UiState<Unit> =
    runCatching {
        val pendingEmail = deviceInfo.pendingEmail()
        val pendingPassword = deviceInfo.pendingPassword()
        if (pendingEmail != null && pendingPassword != null) {
            // Credential-login path (user logged in with email + password).
            val user = completeVerifiedLogin(pendingEmail, pendingPassword, verification)
            val token = user.accessToken
            // A blank token throws before anything is cleared or saved, so the stored tokens stay
            // as they were.
            if (token.isNullOrBlank()) {
                throw ApiException("Two-factor verification succeeded but access token is missing.")
            }
            deviceInfo.clearTokens()
            deviceInfo.saveTokens(token = token, refreshToken = user.refreshToken)
            sessionManager.clearKycCache()
            authStateHolder.identifyUser(user.userId)
            return@runCatching
        }

        // Session-token path: the code is verified with the two-factor session token or the pending token.
        val sessionToken = deviceInfo.twoFactorSessionToken()
        // The empty override token falls through to the stored tokens.
        val pending = "".ifBlank { null } ?: sessionToken ?: deviceInfo.pendingToken()
            ?: error("Missing two-factor session token.")
        // A stored two-factor session token forces the "login" method; with only the pending
        // token, the caller's method is sent.
        val method = if (sessionToken != null) "login" else verification.method
        ApiEnvelopes.checkSuccess(
            remoteDataSource.verifyTwoFactor(
                TwoFactorVerifyRequestDto(method = method, code = verification.oneTimePassword),
                "Bearer $pending",
            )
        )
        // The token is saved only after checkSuccess returns without throwing, so a rejected code
        // leaves the stored session unchanged.
        deviceInfo.saveSessionToken(pending)
        sessionManager.clearKycCache()
        authStateHolder.identifyUser(null)
    }.fold(
        onSuccess = {
            addBreadcrumb("auth", "2fa success")
            recordMetric(AnalyticsEvent.AUTH_2FA_SUCCESS)
            logInfo("auth.2fa.success")
            UiState.Success(Unit)
        },
        onFailure = { throwable ->
            addBreadcrumb(
                "auth",
                "2fa failure",
                mapOf("exception.class" to describeException(throwable)),
            )
            recordMetric(
                AnalyticsEvent.AUTH_2FA_FAILURE,
                mapOf("exception.class" to describeException(throwable)),
            )
            logWarn(
                message = "auth.2fa.failure",
                fields = mapOf("exception.class" to describeException(throwable)),
            )
            UiState.Error(
                message = throwable.resolveErrorMessage("Unable to verify two-factor code."),
                throwable = throwable,
            )
        },
    )
