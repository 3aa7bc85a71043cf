package com.ixrevan.sns.internal.core.data.network.interceptor;

import Rf.C_2;
import Rf.H_2;
import Rf.x_2;

import com.ixrevan.sns.internal.features.data.repository.sumsubid.SumsubIdRepository;

import kotlin.text.StringsKt;

public final class SumsubIdTokenInterceptor implements x_2 {
    public final SumsubIdRepository repository;

    public SumsubIdTokenInterceptor(SumsubIdRepository sumsubIdRepository) {
        this.repository = sumsubIdRepository;
    }

    // Adds the Sumsub ID token header to snsId SDK requests when a token is available.
    @Override
    public H_2 intercept(x_2.a_2 chain) {
        // The request is always rebuilt and forwarded; without a matching path or a token it goes
        // on with no header added.
        C_2.a_2 builder = chain.request().b();
        if (StringsKt.z(false, chain.request().a.i, "resources/snsId/sdk")) {
            String token = this.repository.getTokenHolder().getToken();
            if (token != null) {
                builder.a("X-Sumsub-Id-Token", token);
            }
        }
        return chain.a(builder.b());
    }
}
