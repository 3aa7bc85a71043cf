/*
 * Immutable holder pairing an AccountSetupUser with name, contact, address and time-zone strings;
 * only the picture URL, country id and country name may be null.
 */
package app.account

data class AccountHomeSnapshot(
    val displayName: String,
    val userIdDisplay: String,
    val email: String,
    val profilePictureAbsoluteUrl: String?,
    val setup: AccountSetupUser,
    val firstName: String,
    val lastName: String,
    val phone: String,
    val countryId: Int?,
    val countryName: String?,
    val state: String,
    val city: String,
    val address1: String,
    val address2: String,
    val zipCode: String,
    val timeZoneDisplay: String,
)
