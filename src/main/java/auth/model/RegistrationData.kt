/*
 * Carries sign-up form values: phone in two formats, a password with its confirmation, and an
 * optional referral code.
 */
package auth.model

data class RegistrationData(
    val firstName: String,
    val lastName: String,
    val email: String,
    val formattedPhone: String,
    val nationalPhone: String,
    val defaultCountry: String,
    val password: String,
    val passwordConfirmation: String,
    val referralCode: String?
)
