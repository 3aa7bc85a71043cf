/*
 * Failure listener that packs its handler and the exception into an array and passes it, with
 * uptime readings and fixed constants, to Lambdas.LocationRequestLambda2.dispatch.
 */
package com.zalmeza.android.fpjs_pro_internal;

import com.google.android.gms.tasks.OnFailureListener;

public final class LambdaFailureCallback implements OnFailureListener {
    public final LocationCallback handler;

    public LambdaFailureCallback(LocationCallback handler) {
        this.handler = handler;
    }

    @Override
    public final void onFailure(java.lang.Exception exception) {
        // Slot 0 holds the handler and slot 1 the exception; dispatch receives this layout.
        Object[] objArr = new Object[2];
        objArr[0] = this.handler;
        objArr[1] = exception;
        int assignedValue1 = UptimeCache.getUptime();
        int assignedValue2 = UptimeCache.getUptime();
        int assignedValue3 = UptimeCache.getUptime();
        Lambdas.LocationRequestLambda2.dispatch(assignedValue1, UptimeCache.getUptime(), 1097583947, assignedValue3, objArr, -1097583947, assignedValue2);
    }
}
