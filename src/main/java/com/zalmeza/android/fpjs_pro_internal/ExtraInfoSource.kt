package com.zalmeza.android.fpjs_pro_internal

/**
 * Source without inputs that [CompositeInfoProvider] combines with the resolver-backed sources.
 */
class ExtraInfoSource
