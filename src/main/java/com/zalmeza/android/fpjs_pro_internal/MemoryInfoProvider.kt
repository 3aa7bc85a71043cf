package com.zalmeza.android.fpjs_pro_internal

/**
 * Memory and storage information; [MemoryInfoProviderImpl] is the implementation that
 * [ProviderFactory] builds.
 */
interface MemoryInfoProvider
