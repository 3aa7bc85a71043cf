package phone

import com.google.i18n.phonenumbers.PhoneNumberUtil

/** The phone-number metadata of every region (libphonenumber). */
object PhoneCountryCatalog {
    val catalog: PhoneNumberUtil get() = PhoneNumberUtil.getInstance()
}
