package phone

/** Formats phone numbers for the server. */
object PhoneFormatter {
    /** E.164 form of national digits in [country]: "+", the calling code, then the digits. */
    fun format(country: PhoneCountry, nationalDigits: String): String =
        "+${country.dialCode}${nationalDigits.filter { it.isDigit() }}"
}
