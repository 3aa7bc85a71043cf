/*
 * Hands a list of analytics entries straight to a LogCacher as a suspend call. The repository adds
 * no filtering, batching or retry of its own.
 */
package com.ixrevan.sns.internal.features.data.repository.analytics;

import com.ixrevan.sns.internal.log.cacher.LogCacher;

import java.util.List;

public final class AnalyticsRepository {
    public final LogCacher sender;

    public AnalyticsRepository(LogCacher logCacher) {
        this.sender = logCacher;
    }

    public final Object send(List list, kotlin.coroutines.Continuation continuation) {
        return this.sender.send(list, continuation);
    }
}
