/*
 * Sends the user's personal details and address as one hand-built JSON object to the account API
 * and turns the outcome into a UiState. An exception from building, sending or checking the
 * response becomes an Error with a resolved message, and the cached user is cleared only after a
 * success.
 */
package app.account.repository

import app.auth.mapping.ApiEnvelopes
import app.core.util.UiState
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal suspend fun updatePersonalInformationContinuation(
    repository: AccountRepositoryImpl,
    firstName: String,
    lastName: String,
    phoneHidden: Boolean,
    phone: String?,
    countryId: Int,
    state: String,
    city: String,
    address1: String,
    address2: String,
    zipCode: String,
): UiState<Unit> {
    try {
        val body = buildJsonObject {
            put("first_name", firstName)
            put("last_name", lastName)
            // When phoneHidden is true the phone key is left out entirely, and a null phone that
            // is not hidden is sent as an empty string.
            if (!phoneHidden) {
                put("phone", phone.orEmpty())
            }
            put("country_id", countryId)
            put("state", state)
            put("city", city)
            put("address1", address1)
            put("address2", address2)
            put("zip_code", zipCode)
        }
        ApiEnvelopes.checkSuccess(repository.api.updatePersonalInformation(body))
    } catch (error: Throwable) {
        return UiState.Error(
            message = repository.resolveErrorMessage(error, "Unable to update profile."),
            throwable = error,
        )
    }
    repository.cache.clearUser()
    return UiState.Success(Unit)
}
