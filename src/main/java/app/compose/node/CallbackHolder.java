/*
 * Holds the inputs for one of two callbacks. Made with a MeasurementService, a string and a list,
 * it passes each response to handleResponse with its stored string and list; made with two i_2
 * values, it keeps an AtomicReference that starts at null.
 */
package app.compose.node;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import properties.ReadOnlyValue;
import reflect.PropertyRef;

public final class CallbackHolder implements ResponseCallback, ReadOnlyValue {
    public final Serializable value;
    public final Object items, service;

    public CallbackHolder(MeasurementService measurementService, String str, ArrayList arrayList) {
        this.value = str;
        this.items = arrayList;
        this.service = measurementService;
    }

    @Override
    public Object getValue(Object obj, PropertyRef property) {
        // Works only for instances from the second constructor, where value is an AtomicReference;
        // it returns null until that reference is set.
        return ((AtomicReference) this.value).get();
    }

    @Override
    public void onResponse(String str, int status, IOException iOException, byte[] bArr, Map map) {
        ((MeasurementService) this.service).handleResponse(true, status, iOException, bArr, (String) this.value, (ArrayList) this.items, map);
    }

    public CallbackHolder(io.sentry.android.replay.capture.i_2 first, io.sentry.android.replay.capture.i_2 second) {
        this.items = first;
        this.service = second;
        this.value = new AtomicReference((Object) null);
    }
}
