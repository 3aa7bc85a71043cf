package com.zalmeza.android.fpjs_pro_internal

/**
 * Logger kept by [DeviceSignalCollector]; the int argument is the unused default-arguments marker
 * of the call site.
 */
class ObfuscatedDecoder(@Suppress("UNUSED_PARAMETER") marker: Int = 0)
