/*
 * Takes a location result, hands a non-null Location to the stored callback and then cancels the
 * stored signal, updating CurrentLocationRequest's static fields on every call.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.location.Location;
import android.os.CancellationSignal;

import java.util.function.Consumer;

public final class LocationConsumer implements Consumer {
    public final LocationCallback callback;
    public final CancellationSignal cancellationSignal;

    public LocationConsumer(LocationCallback locationCallback, CancellationSignal cancellationSignal) {
        this.callback = locationCallback;
        this.cancellationSignal = cancellationSignal;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // The cast throws ClassCastException for any argument that is neither a Location nor null.
        Location location = (Location) obj;
        // Counter updates are arithmetic noise around the actual callback.
        int i = (CurrentLocationRequest.counter + 63) % 128;
        CurrentLocationRequest.nextState = i;
        // A null result skips both the callback and the cancel, so the signal stays uncancelled.
        if (location != null) {
            CurrentLocationRequest.counter = ((i ^ 0x6b) + ((i & 0x6b) << 1)) % 128;
            this.callback.onLocation(location);
            this.cancellationSignal.cancel();
        }
        int i2 = CurrentLocationRequest.nextState;
        CurrentLocationRequest.counter = ((i2 ^ 0x57) + ((i2 & 0x57) << 1)) % 128;
    }
}
