/*
 * Sends an address-only update as a typed request object and maps any thrown error to
 * UiState.Error with a fallback message.
 */
package app.account.repository

import app.auth.mapping.ApiEnvelopes
import app.core.util.UiState
import com.lordavo.app.data.auth.remote.dto.UpdateAddressRequestDto

internal suspend fun updateProfileAddressContinuation(
    repository: AccountRepositoryImpl,
    countryId: Int,
    state: String,
    city: String,
    address1: String,
    address2: String,
    zipCode: String,
): UiState<Unit> {
    try {
        ApiEnvelopes.checkSuccess(
            repository.api.updateAddress(
                UpdateAddressRequestDto(
                    countryId = countryId,
                    state = state,
                    city = city,
                    address1 = address1,
                    address2 = address2,
                    zipCode = zipCode,
                )
            )
        )
    } catch (error: Throwable) {
        return UiState.Error(
            message = repository.resolveErrorMessage(error, "Unable to update address."),
            throwable = error,
        )
    }
    // Clearing runs only when checkSuccess returned without throwing, so a failed update leaves
    // the cached user in place.
    repository.cache.clearUser()
    return UiState.Success(Unit)
}
