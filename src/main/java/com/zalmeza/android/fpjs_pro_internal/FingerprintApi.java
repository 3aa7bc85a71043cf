package com.zalmeza.android.fpjs_pro_internal;

import com.zalmeza.android.fpjs_pro.ZalmeZaProResponse;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Sends one identification request for this device. timeout bounds each attempt in milliseconds,
 * retryCount is how many more attempts a failed one may get, parameters go with the request and
 * linkedId ties the identification to the caller's own request id.
 */
public interface FingerprintApi {

    @NotNull
    Result2<ZalmeZaProResponse, com.zalmeza.android.fpjs_pro.Error> requestFingerprint(
            @Nullable Long timeout,
            @Nullable Integer retryCount,
            @Nullable Map<String, ?> parameters,
            @Nullable String linkedId);
}
