package com.ixrevan.sns.internal.core.data.network;

import Dg.d_2;
import Dg.e_2;
import Dg.h_2;

import com.ixrevan.sns.internal.core.common.NetworkConfig;

import java.lang.reflect.Type;

public final class ResponseCallAdapter implements e_2 {
    public final Type type;
    public final h_2 converter;
    public final NetworkConfig networkConfig;

    public ResponseCallAdapter(Type type, h_2 converter, NetworkConfig networkConfig) {
        this.type = type;
        this.converter = converter;
        this.networkConfig = networkConfig;
    }

    @Override
    public Type responseType() {
        return this.type;
    }

    /**
     * Every adapted call is wrapped in a GlEsVersionProvider that shares this adapter's converter
     * and network config.
     */
    @Override
    public d_2 adapt(d_2 call) {
        return new GlEsVersionProvider(call, this.converter, this.networkConfig);
    }
}
