// Stand-in for the identity-verification SDK's parcelable language entry, which the tree lacks.
// Only its class is named (accessibility.ParcelableExtras reads a "languages" list of it from a
// bundle), so it carries no fields; CREATOR lets such a list be read back from a parcel.
package com.ixrevan.sns.internal.features.data.model.common.remote;

import android.os.Parcel;
import android.os.Parcelable;

public final class r_2 implements Parcelable {
    public static final Creator<r_2> CREATOR = new Creator<r_2>() {
        @Override
        public r_2 createFromParcel(Parcel source) {
            return new r_2();
        }

        @Override
        public r_2[] newArray(int size) {
            return new r_2[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
