package com.zalmeza.android.fpjs_pro_internal

/**
 * Combines the resolver-backed sources built by [ProviderFactory.dispatch] (branch 2).
 */
class CompositeInfoProvider(
    @JvmField val resolverSource: ContentResolverSource,
    @JvmField val resolverInfo: ContentResolverInfoProvider,
    @JvmField val extraSource: ExtraInfoSource
)
