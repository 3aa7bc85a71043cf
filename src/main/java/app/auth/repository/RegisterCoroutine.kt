package app.auth.repository

import app.core.util.UiState
import auth.api.ApiException
import auth.model.RegisterErrorKind
import auth.model.RegistrationData
import com.lordavo.app.data.auth.remote.dto.RegistrationRequestDto

// Purpose: submit the completed registration form to the backend.
// Input: registration payload containing personal and contact information.
// Output: `UiState<RegisterErrorKind>` communicating follow-up steps.
suspend fun AuthRepositoryImpl.performRegister(
    request: RegistrationData
): UiState<RegisterErrorKind> {
    return try {
        val response = remoteDataSource.register(
            url = "https://app.example/api/v2/registration",
            request = RegistrationRequestDto(
                firstName = request.firstName,
                lastName = request.lastName,
                email = request.email,
                password = request.password,
                confirmPassword = request.passwordConfirmation,
                defaultCountry = request.defaultCountry,
                formattedPhone = request.formattedPhone.ifBlank { null },
                nationalPhone = request.nationalPhone.ifBlank { null },
                referralCode = request.referralCode?.takeIf { it.isNotBlank() }
            )
        )

        val payload = response.response
        val records = payload.records
        if (!records.status) {
            // The message falls back from the trimmed records.success to the status message, then
            // to a default. For example, "  " with an empty status message gives "Registration
            // failed.".
            val message = records.success.trim().ifEmpty { payload.status.message }.ifBlank { "Registration failed." }
            throw ApiException(message)
        }

        // Stores are cleared only after a successful registration; no session is saved, because
        // the next step is confirming the email.
        sessionStore.clear()
        sessionManager.clearState()

        UiState.Success(RegisterErrorKind.ConfirmEmail)
    } catch (error: Throwable) {
        UiState.Error(error.resolveErrorMessage("Unable to register user."), error)
    }
}
