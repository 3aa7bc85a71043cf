/*
 * Wraps a non-null list of CameraInfo returned by get through getItems, which advances the static
 * stateIndex modulo 128. A static helper caches a value from IdentityHelper.SeedSource.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ItemsResult extends ValueProvider {
    public static int counter2;
    public static int cachedValue;
    public static int stateIndex;
    @NotNull
    public final List<CameraInfo> items;

    public ItemsResult(@NotNull List<CameraInfo> items) {
        this.items = items;
    }

    /**
     * randomInt is called only on the first call and every 8999601st; counter2 counts calls and
     * the other calls return cachedValue.
     */
    public static int getRandomValue() {
        int calls = counter2;
        int remainder = calls % 8999601;
        counter2 = (calls + 1);
        if(remainder != 0) {
            return cachedValue;
        }

        return cachedValue = IdentityHelper.SeedSource.randomInt(288794869);
    }

    @Override
    public final Object get() {
        int state = stateIndex;
        if (((state ^ 0x6f) + ((state & 0x6f) << 1)) % 2 == 0) {
            this.getItems();
            throw null;
        }
        return this.getItems();
    }

    @NotNull
    public final List<CameraInfo> getItems() {
        int step = (stateIndex + 105) % 128;
        // ((s | 0x57) << 1) - (s ^ 0x57) equals s + 87. From stateIndex 0, step is 105 and
        // stateIndex becomes 192 % 128 = 64.
        stateIndex = (((step | 0x57) << 1) - (step ^ 0x57)) % 128;
        return this.items;
    }
}
