package com.zalmeza.android.fpjs_pro_internal;

import com.zalmeza.android.fpjs_pro.ZalmeZaProResponse;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FingerprintApi {

    @NotNull
    Result2<ZalmeZaProResponse, com.zalmeza.android.fpjs_pro.Error> requestFingerprint(
            @Nullable Long eventId,
            @Nullable Integer timeout,
            @NotNull Map<String, ?> parameters,
            @NotNull String endpoint);
}
