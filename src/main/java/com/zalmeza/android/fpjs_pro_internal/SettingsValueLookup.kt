package com.zalmeza.android.fpjs_pro_internal

import android.content.Context

/**
 * Supplies the package name of [context]; [DeviceSignalCollector] pairs it with the package manager.
 */
class SettingsValueLookup(@JvmField val context: Context) : (Any) -> String {
    override fun invoke(p1: Any): String = context.packageName
}
