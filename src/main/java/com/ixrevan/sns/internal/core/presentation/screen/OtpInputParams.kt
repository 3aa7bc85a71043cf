/*
 * Carries a phone-or-email target, optional code settings, an error and an optional timestamp
 * through a Parcel, written by hand. Each nullable number is written as a presence flag, 1
 * followed by the value or a lone 0 for null. The creators read fields back in exactly the order
 * writeToParcel wrote them, so the write and read sides must always change together.
 */
package com.ixrevan.sns.internal.core.presentation.screen

import android.os.Parcel
import android.os.Parcelable

internal data class OtpInputParams(
    val phoneOrEmail: String?,
    val otp: Otp?,
    val error: String?,
    val lastTimeStamp: Long? = null,
) : Parcelable {

    data class Otp(
        var codeLength: Int?,
        var resendTtl: Int?,
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                // For example, codeLength 6 writes 1 then 6, while a null codeLength writes only
                // 0.
                codeLength?.let {
                    writeInt(1)
                    writeInt(it)
                } ?: writeInt(0)
                resendTtl?.let {
                    writeInt(1)
                    writeInt(it)
                } ?: writeInt(0)
            }
        }

        companion object CREATOR : Parcelable.Creator<Otp> {
            override fun createFromParcel(parcel: Parcel): Otp {
                return Otp(
                    codeLength = if (parcel.readInt() == 0) null else parcel.readInt(),
                    resendTtl = if (parcel.readInt() == 0) null else parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<Otp?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // writeString accepts null directly, so the strings need no presence flag.
            writeString(phoneOrEmail)
            otp?.let {
                writeInt(1)
                // Otp's fields are written inline into the same parcel right after the flag, and
                // Otp.createFromParcel reads them back from the same position.
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            writeString(error)
            lastTimeStamp?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<OtpInputParams> {
        override fun createFromParcel(parcel: Parcel): OtpInputParams {
            return OtpInputParams(
                phoneOrEmail = parcel.readString(),
                otp = if (parcel.readInt() == 0) {
                    null
                } else {
                    Otp.createFromParcel(parcel)
                },
                error = parcel.readString(),
                lastTimeStamp = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                }
            )
        }

        override fun newArray(size: Int): Array<OtpInputParams?> {
            return arrayOfNulls(size)
        }
    }
}
