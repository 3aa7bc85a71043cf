/*
 * Failure listener that ignores the exception, reports null to its LocationCallback and then steps
 * the LaunchCounters counters.
 */
package com.zalmeza.android.fpjs_pro_internal;

import com.google.android.gms.tasks.OnFailureListener;

public final class ResultFailureCallback implements OnFailureListener {
    public final LocationCallback handler;

    public ResultFailureCallback(LocationCallback handler) {
        this.handler = handler;
    }

    @Override
    public final void onFailure(Exception exception) {
        ResolverCache.getCachedValue();
        ResolverCache.getCachedValue();
        handler.onLocation(null);
        // ((i | 49) << 1) - (i ^ 49) equals i + 49, so a launchIndex of 100 gives a launchCount of
        // 21.
        LaunchCounters.launchCount = (((LaunchCounters.launchIndex | 49) << 1) - (LaunchCounters.launchIndex ^ 49)) % 128;
    }
}
