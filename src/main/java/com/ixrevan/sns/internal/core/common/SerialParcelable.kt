package com.ixrevan.sns.internal.core.common

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * A Parcelable written to a parcel as its serialized form; a subclass gives
 * `@JvmField val CREATOR = serialCreator<T>()` in its companion.
 */
abstract class SerialParcelable : Parcelable, Serializable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(this)
}

inline fun <reified T : SerialParcelable> serialCreator(): Parcelable.Creator<T> = object : Parcelable.Creator<T> {
    override fun createFromParcel(source: Parcel): T = source.readSerializable() as T

    override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
}
