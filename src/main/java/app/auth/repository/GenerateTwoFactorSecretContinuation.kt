/*
 * Starts two-factor setup. Once a stored access token is confirmed, it asks the server for a new
 * secret. The response's secret, QR code and otpauth URL are then copied into a TwoFactorSecret.
 */
package app.auth.repository

import app.auth.mapping.ApiEnvelopes
import app.core.util.UiState
import auth.model.TwoFactorSecret
import com.lordavo.app.data.auth.remote.dto.TwoFactorMethodRequestDto
import com.lordavo.app.data.auth.remote.dto.TwoFactorSecretResponseDto

internal suspend fun AuthRepositoryImpl.generateTwoFactorSecret(): UiState<TwoFactorSecret> = try {
    // Only the presence of a stored token is checked, not its validity. A null or blank token
    // stops the call before any request.
    if (deviceInfo.accessToken().isNullOrBlank()) {
        throw IllegalStateException("Primary access token required for two-factor setup.")
    }
    // The response type is named explicitly so that unwrap decodes the payload as
    // TwoFactorSecretResponseDto.
    val response = ApiEnvelopes.unwrap<TwoFactorSecretResponseDto>(
        remoteDataSource.setupTwoFactor(TwoFactorMethodRequestDto())
    )
    UiState.Success(TwoFactorSecret(response.secret, response.qrCode, response.otpauthUrl))
} catch (throwable: Throwable) {
    UiState.Error(
        throwable.resolveErrorMessage("Unable to generate two-factor secret."),
        throwable
    )
}
