/*
 * Wraps one int that get returns boxed; each get also moves the static counters stateIndex and
 * stepIndex modulo 128. A static helper caches the process's elapsed CPU time.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class IntResult extends ValueProvider {
    public static int stateIndex;
    public static int stepIndex = 1;
    public static int cachedCpuTime;

    public static int counter3;
    public final int value;

    public IntResult(int value) {
        this.value = value;
    }

    /**
     * getElapsedCpuTime's long milliseconds are truncated to int and re-read only on the first
     * call and every 5945561st; the others return cachedCpuTime.
     */
    public static int getCounter3() {
        int calls = counter3;
        int remainder = calls % 5945561;
        counter3 = (calls + 1);
        return remainder != 0 ? cachedCpuTime : (cachedCpuTime = ((int)android.os.Process.getElapsedCpuTime()));
    }

    @Override
    public final Object get() {
        IntResult.stateIndex = (stepIndex + 67) % 128;
        Object boxed = this.value;
        int state = IntResult.stateIndex;
        int next = state + 13;
        stepIndex = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        // (s & 0x4f) + (s | 0x4f) equals s + 79, so stepIndex becomes (stateIndex + 79) % 128.
        int mixed = (state & 0x4f) + (state | 0x4f);
        stepIndex = mixed % 128;
        if (mixed % 2 == 0) {
            throw null;
        }

        return boxed;
    }
}
