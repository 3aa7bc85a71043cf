/*
 * Success listener that passes the task result to a kotlin Function1 and steps the LaunchCounters
 * counters before and after the call.
 */
package com.zalmeza.android.fpjs_pro_internal;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class ResultSuccessCallback implements OnSuccessListener {
    public final Function1 function;

    public ResultSuccessCallback(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onSuccess(Object obj) {
        LaunchCounters.launchCount = (LaunchCounters.launchIndex + 63) % 128;
        function.invoke(obj);
        // This expression equals launchCount + 37; starting from a launchIndex of 0, launchCount
        // becomes 63 and launchIndex becomes 100.
        int next = ((LaunchCounters.launchCount | 37) << 1) - (LaunchCounters.launchCount ^ 37);
        LaunchCounters.launchIndex = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }
}
