package app.auth.repository

import app.auth.mapping.ApiEnvelopes
import app.core.util.UiState
import com.lordavo.app.data.auth.remote.dto.PasskeyOptionsRequestDto

internal suspend fun AuthRepositoryImpl.fetchPasskeyLoginOptions(email: String): UiState<Of.j?> = try {
    val response = remoteDataSource.getPasskeyOptions(
        PasskeyOptionsRequestDto(email.trim())
    )
    UiState.Success(ApiEnvelopes.unwrap<Of.j?>(response))
} catch (throwable: Throwable) {
    UiState.Error(
        throwable.resolveErrorMessage("Unable to start passkey sign-in."),
        throwable
    )
}
