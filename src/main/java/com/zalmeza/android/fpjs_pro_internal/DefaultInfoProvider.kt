package com.zalmeza.android.fpjs_pro_internal

/**
 * Provider with no inputs; the int argument is the unused default-arguments marker of the call site.
 */
class DefaultInfoProvider(@Suppress("UNUSED_PARAMETER") marker: Int = 0)
