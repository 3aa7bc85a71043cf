package com.zalmeza.android.fpjs_pro_internal;

public interface TimingSource {
    long uptimeMillis();

    long elapsedNanos();
}
