/*
 * Returns a non-null list of CameraInfo items on request.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ItemSource {

    @NotNull
    List<CameraInfo> getItems();
}
