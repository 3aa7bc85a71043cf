package com.zalmeza.android.fpjs_pro_internal

/**
 * Formatter of the collected signals; [DefaultSignalFormatter] is the one [DeviceSignalCollector]
 * uses by default.
 */
interface SignalFormatter
