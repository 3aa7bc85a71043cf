/*
 * Carries a user's name, phone and address; name and phone are non-null, while country and address
 * parts may be null.
 */
package app.account

data class UserAddressSnapshot(
    val firstName: String,
    val lastName: String,
    val phone: String,
    val countryId: Int?,
    val countryName: String?,
    val state: String?,
    val city: String?,
    val address1: String?,
    val address2: String?,
    val zipCode: String?,
)
