/*
 * OkHttp interceptor that attaches a token from the repository's token holder as a header on
 * requests to the snsId SDK resources, then passes every request on.
 */
package com.ixrevan.sns.internal.core.data.network.interceptor;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import com.ixrevan.sns.internal.features.data.repository.sumsubid.SumsubIdRepository;

import kotlin.text.StringsKt;

public final class SumsubIdTokenInterceptor implements Interceptor {
    public final SumsubIdRepository repository;

    public SumsubIdTokenInterceptor(SumsubIdRepository sumsubIdRepository) {
        this.repository = sumsubIdRepository;
    }

    // Adds the Sumsub ID token header to snsId SDK requests when a token is available.
    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Request.Builder builder = chain.request().newBuilder();
        // Case-sensitive substring test on the full URL, query string included.
        if (StringsKt.contains(chain.request().url().toString(), "resources/snsId/sdk", false)) {
            String token = this.repository.getTokenHolder().getToken();
            if (token != null) {
                // addHeader appends, so an existing header of the same name is kept alongside this
                // one; with a null token the request goes out unchanged.
                builder.addHeader("X-Sumsub-Id-Token", token);
            }
        }
        return chain.proceed(builder.build());
    }
}
