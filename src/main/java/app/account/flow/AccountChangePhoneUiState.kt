/*
 * Phone-change screen state; it starts with isLoading true and an empty national number in the
 * default country.
 */
package app.account.flow

import phone.PhoneCountries
import phone.PhoneCountry
import app.toast.UiState

data class AccountChangePhoneUiState(
    val phoneCountry: PhoneCountry = PhoneCountries.defaultCountry,
    val phoneNationalDigits: String = "",
    val isLoading: Boolean = true,
    val isSaving: Boolean = false,
) : UiState
