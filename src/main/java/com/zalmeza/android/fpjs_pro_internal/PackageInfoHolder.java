/*
 * Keeps a nullable PackageManager and a nullable package name, both fixed at construction.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.content.pm.PackageManager;

import org.jetbrains.annotations.Nullable;

public final class PackageInfoHolder {
    public static int spareCounter;
    public static int spareFlag = 1;
    @Nullable
    public final PackageManager packageManager;

    @Nullable
    public final String packageName;

    public PackageInfoHolder(@Nullable PackageManager pm, @Nullable String pkgName) {
        this.packageManager = pm;
        this.packageName = pkgName;
    }
}
