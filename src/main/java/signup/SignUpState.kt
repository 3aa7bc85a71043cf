/*
 * Holds the sign-up form as one immutable value: the entered fields, an error message per field,
 * and flags for the terms check and pending requests, so each change makes a new instance through
 * copy.
 */
package signup

import app.toast.UiState
import phone.PhoneCountries
import phone.PhoneCountry

/**
 * Every field has a default, so SignUpState() is an empty form with Brazil as the phone country; a
 * null error means that field has no message.
 */
internal data class SignUpState(
    val firstName: String = "",
    val lastName: String = "",
    val email: String = "",
    val phoneCountry: PhoneCountry = PhoneCountries.BR,
    /**
     * Dígitos locais do telefone, sem o código do país [phoneCountry].
     */
    val phoneNationalDigits: String = "",
    val referralCode: String = "",
    val password: String = "",
    val confirmPassword: String = "",
    val policyAccepted: Boolean = false,
    val firstNameError: String? = null,
    val lastNameError: String? = null,
    val emailError: String? = null,
    val phoneError: String? = null,
    val passwordError: String? = null,
    val confirmPasswordError: String? = null,
    val showTermsError: Boolean = false,
    val isLoading: Boolean = false,
    val isResendingConfirmationEmail: Boolean = false
) : UiState
