/*
 * Success listener that forwards the task's Location result to a LocationForwarder after stepping
 * the RequestSender guard counters.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

public final class InvokeSuccessCallback implements OnSuccessListener {
    public final LocationForwarder callback;

    public InvokeSuccessCallback(LocationForwarder callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj) {
        int guardCounter = RequestSender.guardCounter;
        // (g & 0x61) + (g | 0x61) equals g + 97, so a counter of 0 gives a guardState of 97.
        int mixed = (guardCounter & 0x61) + (guardCounter | 0x61);
        RequestSender.guardState = mixed % 128;
        int parity = mixed % 2;
        this.callback.invoke((Location) obj);
        if (parity == 0) {
            int trap = 71 / 0;
        }
    }
}
