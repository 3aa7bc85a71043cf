/*
 * Retrofit call adapter that reports a fixed response type and wraps each Call in a
 * GlEsVersionProvider built with the converter and network config it was given.
 */
package com.ixrevan.sns.internal.core.data.network;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Converter;

import com.ixrevan.sns.internal.core.common.NetworkConfig;

import java.lang.reflect.Type;

public final class ResponseCallAdapter implements CallAdapter {
    public final Type type;
    public final Converter converter;
    public final NetworkConfig networkConfig;

    public ResponseCallAdapter(Type type, Converter converter, NetworkConfig networkConfig) {
        this.type = type;
        this.converter = converter;
        this.networkConfig = networkConfig;
    }

    @Override
    public Type responseType() {
        // Retrofit uses this type as the body type the response is converted to.
        return this.type;
    }

    @Override
    public Call adapt(Call call) {
        return new GlEsVersionProvider(call, this.converter, this.networkConfig);
    }
}
