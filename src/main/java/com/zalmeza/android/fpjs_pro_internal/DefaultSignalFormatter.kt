package com.zalmeza.android.fpjs_pro_internal

/**
 * Default [SignalFormatter]; the int argument is the unused default-arguments marker of the call site.
 */
class DefaultSignalFormatter(@Suppress("UNUSED_PARAMETER") marker: Int = 0) : SignalFormatter
