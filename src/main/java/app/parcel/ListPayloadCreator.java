/*
 * Reads field 1 as a typed list built with BytesPayload.CREATOR and skips fields with any other
 * id.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class ListPayloadCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int u = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList arrayList = null;
        while (parcel.dataPosition() < u) {
            int readInt = parcel.readInt();
            if ((65535 & readInt) != 1) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                arrayList = SafeParcelReader.createTypedList(parcel, readInt, BytesPayload.CREATOR);
            }
        }
        // If field 1 never appeared, arrayList is still null here and the ListPayload constructor
        // rejects it; a repeated field 1 leaves the last list read.
        SafeParcelReader.ensureAtEnd(parcel, u);
        return new ListPayload(arrayList);
    }

    public final Object[] newArray(int i) {
        return new ListPayload[i];
    }
}
