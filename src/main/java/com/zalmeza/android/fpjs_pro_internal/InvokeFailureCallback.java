/*
 * Google Play services failure listener that answers a failed task by calling
 * LocationCallback.onLocation with null and steps the shared RequestSender guard counters.
 */
package com.zalmeza.android.fpjs_pro_internal;

import com.google.android.gms.tasks.OnFailureListener;

public final class InvokeFailureCallback implements OnFailureListener {
    public final LocationCallback callback;

    public InvokeFailureCallback(LocationCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception ex) {
        int guardCounter = RequestSender.guardCounter + 37;

        RequestSender.guardState = guardCounter % 128;

        if (guardCounter % 2 != 0)
            this.callback.onLocation(null);
        else {
            this.callback.onLocation(null);
            int groupCth = 31/0;
        }

        int guardState = RequestSender.guardState;
        guardCounter = guardState;
        guardCounter |=15;
        guardCounter <<= 1;
        // (g | 15) << 1 minus (g ^ 15) equals g + 15, so guardCounter becomes (guardState + 15) %
        // 128; a guardState of 10 gives 25.
        guardState = (guardCounter - (guardState ^ 15));
        guardState = guardState % 128;
        guardCounter = (RequestSender.guardCounter = guardState);

        if (guardCounter % 2 != 0) {
            int groupCth = 63/0;
        }
        return;
    }
}
