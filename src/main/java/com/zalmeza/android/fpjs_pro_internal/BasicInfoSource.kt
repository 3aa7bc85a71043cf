package com.zalmeza.android.fpjs_pro_internal

/**
 * The [BasicInfoProvider] built by [ProviderFactory.dispatch]; the int argument is the unused
 * default-arguments marker of the call site.
 */
class BasicInfoSource(@Suppress("UNUSED_PARAMETER") marker: Int = 0) : BasicInfoProvider
