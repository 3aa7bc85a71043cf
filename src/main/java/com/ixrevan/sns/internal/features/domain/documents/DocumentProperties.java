/*
 * Parcelable value holder for a single rotation amount, compared and hashed by that value alone.
 * writeToParcel writes the one int and the nested creator reads it back. If fields are added, both
 * must change together and keep the same order.
 */
package com.ixrevan.sns.internal.features.domain.documents;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

public final class DocumentProperties implements Parcelable {
    @NotNull
    public static final Parcelable.Creator<DocumentProperties> CREATOR = new DocumentPropertiesCreator();
    /**
     * Stored exactly as given, with no range check or normalization, so rotations of 90 and 450
     * are unequal.
     */
    public final int rotation;

    public DocumentProperties(int rotation) {
        this.rotation = rotation;
    }

    /**
     * Returns a new instance and leaves this one unchanged, since the field is final.
     */
    public final DocumentProperties copy(int rotation) {
        return new DocumentProperties(rotation);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof DocumentProperties)) {
            return false;
        } else {
            DocumentProperties other = (DocumentProperties) obj;
            return this.rotation == other.rotation;
        }
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.rotation);
    }

    @Override
    public String toString() {
        return util.MessageFormatter.format(this.rotation, "DocumentProperties(rotation=", ")");
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(rotation);
    }

    public final int getRotation() {
        return this.rotation;
    }

    /**
     * Android rebuilds instances through this creator, which must read fields in exactly the order
     * writeToParcel wrote them.
     */
    public static final class DocumentPropertiesCreator implements Parcelable.Creator {
        @Override
        public final DocumentProperties createFromParcel(Parcel parcel) {
            return new DocumentProperties(parcel.readInt());
        }

        @Override
        public final DocumentProperties[] newArray(int size) {
            // The array is sized as asked and holds only nulls.
            return new DocumentProperties[size];
        }
    }
}
