/*
 * Single-method callback interface that is handed an android Location.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.location.Location;

public interface LocationCallback<T> {
    void onLocation(Location location);
}
