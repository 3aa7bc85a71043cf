/*
 * Reports total storage and total memory as long values on request.
 */
package com.zalmeza.android.fpjs_pro_internal;

public interface TimingSource {
    long getTotalStorage();

    long getTotalMemory();
}
