package phone

/**
 * Phone countries the forms preselect.
 */
object PhoneCountries {
    val BR = PhoneCountry("BR", 55)
}
