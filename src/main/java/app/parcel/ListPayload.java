/*
 * Wraps a list of items for SafeParcel transport as field 1, with equality that ignores order and
 * repeats. The constructor keeps the given list itself, so changes made through another reference
 * show up here.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public final class ListPayload extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ListPayload> CREATOR = new ListPayloadCreator();
    public final ArrayList items;

    public ListPayload(ArrayList arrayList) {
        Preconditions.checkNotNull(arrayList);
        this.items = arrayList;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof ListPayload)) {
            return false;
        }
        ListPayload listPayload = (ListPayload) obj;
        ArrayList arrayList = listPayload.items;
        List list = this.items;
        // This is mutual containsAll: [a, a, b] equals [b, a], since each contains every element
        // of the other.
        return list.containsAll(arrayList) && listPayload.items.containsAll(list);
    }

    public final int hashCode() {
        // Hashing a HashSet of the items matches that equality, because order and duplicates do
        // not change the set.
        return Arrays.hashCode(new Object[]{new HashSet(this.items)});
    }

    public final void writeToParcel(Parcel parcel, int i) {
        i = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeTypedList(parcel, 1, this.items, false);
        SafeParcelWriter.finishObjectHeader(parcel, i);
    }
}
