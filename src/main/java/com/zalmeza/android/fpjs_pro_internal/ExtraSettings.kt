package com.zalmeza.android.fpjs_pro_internal

/**
 * Extra settings that every [DeviceSignalCollector] caller must pass; the collector only forwards it.
 */
class ExtraSettings
