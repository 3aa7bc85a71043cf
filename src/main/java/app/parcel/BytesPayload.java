/*
 * Carries a long counter and three byte arrays, each wrapped as a ByteBlock, through Android
 * parcels in SafeParcel format. writeToParcel emits the counter as field 1 and the arrays as
 * fields 2 to 4, and BytesPayloadCreator reads those ids back into the constructor. Equality and
 * hashing cover exactly those four values.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.bytes.ByteBlock;
import app.bytes.ByteBlocks;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Arrays;

public final class BytesPayload extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BytesPayload> CREATOR = new BytesPayloadCreator();
    public final long counter;
    public final ByteBlock payloadOne;
    public final ByteBlock payloadThree;
    public final ByteBlock payloadTwo;

    public BytesPayload(byte[] bArr, byte[] bArr2, byte[] bArr3, long j) {
        // A null array stops construction here, so a parcel missing field 2, 3 or 4 cannot produce
        // an instance.
        Preconditions.checkNotNull(bArr);
        ByteBlock k = ByteBlocks.of(bArr.length, bArr);
        Preconditions.checkNotNull(bArr2);
        ByteBlock k2 = ByteBlocks.of(bArr2.length, bArr2);
        Preconditions.checkNotNull(bArr3);
        ByteBlock k3 = ByteBlocks.of(bArr3.length, bArr3);
        this.counter = j;
        this.payloadOne = k;
        this.payloadTwo = k2;
        this.payloadThree = k3;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof BytesPayload)) {
            return false;
        }
        BytesPayload bytesPayload = (BytesPayload) obj;
        return this.counter == bytesPayload.counter && Objects.equal(this.payloadOne, bytesPayload.payloadOne) && Objects.equal(this.payloadTwo, bytesPayload.payloadTwo) && Objects.equal(this.payloadThree, bytesPayload.payloadThree);
    }

    public final int hashCode() {
        // Hashes the same four values that equals compares, so equal payloads share a hash.
        return Arrays.hashCode(new Object[]{Long.valueOf(this.counter), this.payloadOne, this.payloadTwo, this.payloadThree});
    }

    public final void writeToParcel(Parcel parcel, int i) {
        // B is the header's start position; finishObjectHeader uses it to record the total length
        // once all fields are written.
        int B = SafeParcelWriter.beginObjectHeader(parcel);
        // The field 1 header declares 8 bytes, the size of the long written with it.
        SafeParcelWriter.writeLong(parcel, 1, this.counter);
        // Field order on the wire does not matter to the creator, which dispatches on each field
        // id.
        SafeParcelWriter.writeByteArray(parcel, 2, this.payloadOne.toBytes(), false);
        SafeParcelWriter.writeByteArray(parcel, 3, this.payloadTwo.toBytes(), false);
        SafeParcelWriter.writeByteArray(parcel, 4, this.payloadThree.toBytes(), false);
        SafeParcelWriter.finishObjectHeader(parcel, B);
    }
}
