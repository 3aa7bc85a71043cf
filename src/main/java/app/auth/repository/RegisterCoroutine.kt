/*
 * Submits a registration form to the web base URL and returns ConfirmEmail when the server accepts
 * it. A rejected response is turned into an ApiException with the best available message. Local
 * device and KYC state is cleared only after success.
 */
package app.auth.repository

import app.core.util.UiState
import app.network.ApiBaseUrls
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
        // Blank phone numbers and a blank referral code are sent as null instead of as empty text.
        val response = remoteDataSource.register(
            url = ApiBaseUrls.web() + "v2/registration",
            body = RegistrationRequestDto(
                firstName = request.firstName,
                lastName = request.lastName,
                email = request.email,
                password = request.password,
                passwordConfirmation = request.passwordConfirmation,
                defaultCountry = request.defaultCountry,
                formattedPhone = request.formattedPhone.ifBlank { null },
                phone = request.nationalPhone.ifBlank { null },
                code = request.referralCode?.takeIf { it.isNotBlank() }
            )
        )

        val payload = response.response
        val records = payload.records
        // A false records.status means the server rejected the registration, even though the call
        // itself returned.
        if (!records.status) {
            // For example, if success is "  " it trims to empty, so the status message is used. If
            // that is blank too, "Registration failed." is used.
            val message = records.success.trim().ifEmpty { payload.status.message }.ifBlank { "Registration failed." }
            throw ApiException(message)
        }

        deviceInfo.clear()
        sessionManager.clearKycCache()

        // The only success result is ConfirmEmail. No session or token is stored here.
        UiState.Success(RegisterErrorKind.ConfirmEmail)
    } catch (error: Throwable) {
        UiState.Error(error.resolveErrorMessage("Unable to register user."), error)
    }
}
