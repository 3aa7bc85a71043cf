package com.zalmeza.android.fpjs_pro_internal

/**
 * Basic device information; [BasicInfoSource] is the implementation that [ProviderFactory] builds.
 */
interface BasicInfoProvider
