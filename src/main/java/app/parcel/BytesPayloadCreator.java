/*
 * Rebuilds a BytesPayload by walking SafeParcel fields up to the end offset taken from the object
 * header, dispatching on each field's id.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BytesPayloadCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int u = SafeParcelReader.validateObjectHeader(parcel);
        byte[] bArr = null;
        byte[] bArr2 = null;
        byte[] bArr3 = null;
        long j = 0;
        while (parcel.dataPosition() < u) {
            int readInt = parcel.readInt();
            // The low 16 bits of the field header hold the id, so a header whose low half is 3
            // fills the second array. An id seen twice keeps its last value.
            switch (65535 & readInt) {
                case 1:
                    j = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 2:
                    bArr = SafeParcelReader.createByteArray(parcel, readInt);
                    break;
                case 3:
                    bArr2 = SafeParcelReader.createByteArray(parcel, readInt);
                    break;
                case 4:
                    bArr3 = SafeParcelReader.createByteArray(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Throws unless reading stopped exactly at offset u. A missing long stays 0, while a
        // missing array stays null and the constructor rejects it.
        SafeParcelReader.ensureAtEnd(parcel, u);
        return new BytesPayload(bArr, bArr2, bArr3, j);
    }

    public final Object[] newArray(int i) {
        return new BytesPayload[i];
    }
}
