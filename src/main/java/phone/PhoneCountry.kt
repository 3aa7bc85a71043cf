package phone

import android.os.Parcel
import android.os.Parcelable

/**
 * A country of a phone number: its region code (ISO 3166 alpha-2) and its calling code. Lists key
 * their rows by the country, so it goes into a Bundle as a Parcelable.
 */
data class PhoneCountry(
    val regionCode: String,
    val dialCode: Int,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(regionCode)
        dest.writeInt(dialCode)
    }

    companion object CREATOR : Parcelable.Creator<PhoneCountry> {
        override fun createFromParcel(parcel: Parcel): PhoneCountry = PhoneCountry(parcel.readString()!!, parcel.readInt())

        override fun newArray(size: Int): Array<PhoneCountry?> = arrayOfNulls(size)
    }
}
