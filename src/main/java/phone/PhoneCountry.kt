package phone

/**
 * A country of a phone number: its region code (ISO 3166 alpha-2) and its calling code.
 */
data class PhoneCountry(
    val regionCode: String,
    val dialCode: Int,
)
