package com.zalmeza.android.fpjs_pro_internal;

import kotlin.jvm.functions.Function0;

/**
 * Task that {@link ReflectiveDecoder#invokeReflective} runs through the reflective runner: it
 * yields the decoder's TelephonyManager, which may be null.
 */
public final class ResId implements Function0<Object> {
    public final ReflectiveDecoder decoder;

    public ResId(ReflectiveDecoder decoder) {
        this.decoder = decoder;
    }

    @Override
    public Object invoke() {
        return decoder.telephony;
    }
}
