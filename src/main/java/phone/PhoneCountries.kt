package phone

import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * Phone countries the forms preselect.
 */
object PhoneCountries {
    val BR = PhoneCountry("BR", 55)

    /** The country a phone field starts with, as in sign-up. */
    val defaultCountry: PhoneCountry get() = BR

    /** Every region the phone library knows, with its calling code, ordered by region code. */
    val all: List<PhoneCountry> by lazy {
        PhoneNumberUtil.getInstance().supportedRegions.sorted().mapNotNull(::fromRegionCode)
    }

    /** The country of a region code, with its calling code; null for a region the library does not know. */
    fun fromRegionCode(regionCode: String): PhoneCountry? {
        val region = regionCode.uppercase()
        val dialCode = PhoneNumberUtil.getInstance().getCountryCodeForRegion(region)
        return if (dialCode == 0) null else PhoneCountry(region, dialCode)
    }
}
