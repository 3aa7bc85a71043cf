package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.safeparcel.ParcelReader;

import java.util.ArrayList;

public final class ListPayloadCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int u = ParcelReader.validateObjectHeader(parcel);
        // Stays null when field 1 is absent, and the ListPayload constructor's null check then
        // meets it.
        ArrayList arrayList = null;
        while (parcel.dataPosition() < u) {
            int readInt = parcel.readInt();
            // Only field 1 is read; every other id is skipped.
            if ((65535 & readInt) != 1) {
                ParcelReader.skipUnknownField(parcel, readInt);
            } else {
                arrayList = ParcelReader.createTypedList(parcel, readInt, BytesPayload.CREATOR);
            }
        }
        ParcelReader.ensureAtEnd(parcel, u);
        return new ListPayload(arrayList);
    }

    public final Object[] newArray(int i) {
        return new ListPayload[i];
    }
}
