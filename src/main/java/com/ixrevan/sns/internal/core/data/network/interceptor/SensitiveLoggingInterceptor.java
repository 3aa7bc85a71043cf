/*
 * OkHttp interceptor that hands all logging to a wrapped HttpLoggingInterceptor. For URLs matching
 * any of the given regexes, it briefly lowers that interceptor's level from BODY to HEADERS so
 * those bodies are not logged. The wrapped interceptor's level is shared state, changed and
 * restored under a lock on that interceptor.
 */
package com.ixrevan.sns.internal.core.data.network.interceptor;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;

public final class SensitiveLoggingInterceptor implements Interceptor {
    public final HttpLoggingInterceptor loggingInterceptor;
    public final List<Regex> patterns;

    public SensitiveLoggingInterceptor(HttpLoggingInterceptor httpLoggingInterceptor, List<Regex> list) {
        this.loggingInterceptor = httpLoggingInterceptor;
        this.patterns = list;
        // Redact the access token header in logs
        httpLoggingInterceptor.redactHeader("X-Access-Token");
    }

    // At body level, requests whose URL matches one of the patterns are logged with headers only.
    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        List<Regex> list = this.patterns;
        String str = chain.request().url().toString();
        HttpLoggingInterceptor.Level level = this.loggingInterceptor.getLevel();
        HttpLoggingInterceptor.Level level2 = HttpLoggingInterceptor.Level.BODY;
        // At level NONE nothing is logged, so the pattern scan is skipped; an empty list also goes
        // straight to the plain call below.
        if (level != HttpLoggingInterceptor.Level.NONE && (list == null || !list.isEmpty())) {
            Iterator<Regex> it2 = list.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                } else if (it2.next().containsMatchIn(str)) {
                    synchronized (this.loggingInterceptor) {
                        // Only BODY is downgraded; at HEADERS or BASIC, bodies are already
                        // omitted, so the loop exits to the unchanged call.
                        if (this.loggingInterceptor.getLevel() != level2) {
                            break;
                        }
                        this.loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
                        try {
                            return this.loggingInterceptor.intercept(chain);
                        } finally {
                            // finally restores BODY even when the request throws; the lock is held
                            // across the whole downstream call, so matching requests pass one at a
                            // time.
                            this.loggingInterceptor.setLevel(level2);
                        }
                    }
                }
            }
        }
        return this.loggingInterceptor.intercept(chain);
    }
}
