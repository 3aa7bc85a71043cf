/*
 * Success listener that packs its Function1 and the task result into an array and passes it, with
 * uptime readings and fixed constants, to Lambdas.LocationRequestLambda2.dispatch.
 */
package com.zalmeza.android.fpjs_pro_internal;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class LambdaSuccessCallback implements OnSuccessListener {
    public final Function1 function;

    public LambdaSuccessCallback(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onSuccess(Object obj) {
        Object[] objArr;
        // Slot 0 holds the function and slot 1 the result; dispatch receives them in this order.
        objArr = new Object[2];
        objArr[0] = this.function;
        objArr[1] = obj;
        int assignedValue1 = UptimeCache.getUptime();
        int assignedValue2 = UptimeCache.getUptime();
        int assignedValue3 = UptimeCache.getUptime();
        Lambdas.LocationRequestLambda2.dispatch(assignedValue1, UptimeCache.getUptime(), -887944494, assignedValue3, objArr, 887944495, assignedValue2);
    }
}
