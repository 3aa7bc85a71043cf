/*
 * Takes each address field from its argument when one is given, or from the saved account returned
 * by fetchAddressStatus otherwise, and submits them with submitTier2Details, returning that
 * result. Fetch errors and Loading pass straight through. If neither the argument nor the account
 * holds a country, an error comes back without any submission.
 */
package app.address

import app.core.util.UiState
import app.kyc.api2.KycApi
import app.util.nonBlankOrDash
import kotlin.NoWhenBranchMatchedException

/**
 * Submits the address details. Each field that is omitted is taken from the currently saved address.
 */
class ProfileAddressUpdateUseCase(
    private val repository: KycApi
) {
    suspend operator fun invoke(
        countryId: Int? = null,
        state: String? = null,
        city: String? = null,
        line1: String? = null,
        line2: String? = null,
        postcode: String? = null
    ): UiState<Unit> {
        val statusResult = repository.fetchAddressStatus()
        if (statusResult is UiState.Error) return statusResult
        if (statusResult is UiState.Loading) return UiState.Loading
        if (statusResult !is UiState.Success) throw NoWhenBranchMatchedException()
        val account = statusResult.data

        // A given countryId overrides the saved one: passing 5 submits 5 even when the account
        // holds a different country.
        val effectiveCountryId = countryId ?: account.countryId
        if (effectiveCountryId == null) {
            return UiState.Error("Country is required.")
        }

        val stateLine = nonBlankOrDash(state ?: account.state)
        val cityLine = nonBlankOrDash(city ?: account.city)
        val line1Resolved = nonBlankOrDash(line1 ?: account.address1)
        // Line two stays optional: when it is null in both places it becomes an empty string
        // instead of going through nonBlankOrDash.
        val line2Resolved = (line2 ?: account.address2).orEmpty().trim()
        val postcodeLine = nonBlankOrDash(postcode ?: account.zipCode)

        return repository.submitTier2Details(
            countryId = effectiveCountryId,
            state = stateLine,
            city = cityLine,
            line1 = line1Resolved,
            line2 = line2Resolved,
            postcode = postcodeLine
        )
    }
}
