/*
 * Loads the saved account with fetchAddressStatus and fills any null name or phone from it. It
 * reuses the saved address fields and sends everything through createKycSubmission. Error and
 * Loading results from the fetch are returned as they are. If the first submission fails with a
 * message that mentions the phone along with "taken" or "already", the same values are sent once
 * more with skipPhoneCheck set, and that second result is returned.
 */
package app.address

import app.core.util.UiState
import app.kyc.api2.KycApi
import app.util.nonBlankOrDash
import kotlin.NoWhenBranchMatchedException

/**
 * Submits the personal information, taking omitted names and phone from the saved profile.
 * When the submission fails with an error saying the phone is taken or already used, it is
 * sent once more with the phone check skipped.
 */
class PersonalInformationUpdateUseCase(
    private val repository: KycApi
) {
    suspend operator fun invoke(
        firstName: String?,
        lastName: String?,
        phone: String?
    ): UiState<Unit> {
        val statusResult = repository.fetchAddressStatus()
        if (statusResult is UiState.Error) return statusResult
        if (statusResult is UiState.Loading) return UiState.Loading
        if (statusResult !is UiState.Success) throw NoWhenBranchMatchedException()
        val account = statusResult.data

        val countryId = account.countryId
        // Country is the one saved field whose absence stops the submission before anything is
        // sent.
        if (countryId == null) {
            return UiState.Error("Country is required.")
        }

        // Only null falls back to the saved value, so an explicit empty string is kept; both
        // sources are trimmed.
        val firstNameValue = (firstName ?: account.firstName).trim()
        val lastNameValue = (lastName ?: account.lastName).trim()
        val phoneValue = (phone ?: account.phone).trim()
        val stateLine = nonBlankOrDash(account.state)
        val cityLine = nonBlankOrDash(account.city)
        val address1Line = nonBlankOrDash(account.address1)
        val address2Line = account.address2.orEmpty().trim()
        val postcodeLine = nonBlankOrDash(account.zipCode)

        // A local function lets the retry resend exactly the same resolved values, with only the
        // skip flag differing.
        suspend fun submitKyc(skipPhoneCheck: Boolean) = repository.createKycSubmission(
            firstName = firstNameValue,
            lastName = lastNameValue,
            phone = phoneValue,
            countryId = countryId,
            state = stateLine,
            city = cityLine,
            addressLineOne = address1Line,
            addressLineTwo = address2Line,
            postcode = postcodeLine,
            skipPhoneCheck = skipPhoneCheck
        )

        val primary = submitKyc(skipPhoneCheck = false)
        if (primary !is UiState.Error) return primary
        // A failure without a message is returned without a retry.
        val raw = primary.message ?: return primary
        val looksPhoneRegisteredOrTaken = run {
            // Lowercasing makes the match case-insensitive, so "Phone number Already registered"
            // triggers the retry while "Invalid phone" does not.
            val normalized = raw.lowercase()
            normalized.contains("phone") &&
                (normalized.contains("taken") || normalized.contains("already"))
        }
        if (!looksPhoneRegisteredOrTaken) return primary
        return submitKyc(skipPhoneCheck = true)
    }
}
