/*
 * Asks the remote data source to resend the code for the pending login challenge, and turns any
 * exception, including a missing challenge id, into a UiState.Error whose message comes from
 * resolveErrorMessage with a default text.
 */
package app.auth.repository

import app.auth.mapping.ApiEnvelopes
import app.core.util.UiState
import com.lordavo.app.data.twofa.remote.dto.TwoFaChallengeSendRequestDto

internal suspend fun AuthRepositoryImpl.resendLoginEmailVerification(): UiState<Unit> =
    runCatching {
        val challengeId = deviceInfo.pendingChallengeId().orEmpty()
        // A null or blank stored id fails here, before any network call is made.
        check(challengeId.isNotBlank()) { "Missing login email verification challenge." }
        ApiEnvelopes.checkSuccess(
            remoteDataSource.sendTwoFaChallenge(
                TwoFaChallengeSendRequestDto(challengeId = challengeId),
            ),
        )
    }.fold(
        onSuccess = { UiState.Success(Unit) },
        onFailure = { throwable ->
            UiState.Error(
                message = throwable.resolveErrorMessage("Unable to resend verification code."),
                throwable = throwable,
            )
        },
    )
