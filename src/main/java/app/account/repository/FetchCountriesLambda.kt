/*
 * Loads countries from the repository's api, checks the envelope, and maps each entry to a
 * Country. Failures become an error with a fallback message.
 */
package app.account.repository

import app.account.Country
import app.auth.mapping.ApiEnvelopes
import app.core.util.UiState

internal class FetchCountriesLambda(
    private val repository: AccountRepositoryImpl,
) : suspend () -> UiState<List<Country>> {
    override suspend fun invoke(): UiState<List<Country>> = try {
        val response = repository.api.getCountries()
        ApiEnvelopes.checkSuccess(response)
        // A null data list yields an empty success. Entries without a positive id or a usable name
        // are dropped.
        UiState.Success(
            response.data.orEmpty().mapNotNull { dto ->
                val countryId = dto.id.takeIf { it > 0 }
                // shortName is used only when name is null or blank.
                val countryName = dto.name?.takeIf(String::isNotBlank) ?: dto.shortName?.takeIf(String::isNotBlank)
                if (countryId != null && countryName != null) Country(countryId, countryName) else null
            },
        )
    } catch (exception: Throwable) {
        UiState.Error(repository.resolveErrorMessage(exception, "Unable to load countries."), exception)
    }
}
