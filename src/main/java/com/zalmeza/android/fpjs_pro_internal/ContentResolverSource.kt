package com.zalmeza.android.fpjs_pro_internal

import android.content.ContentResolver

/**
 * Holds the [ContentResolver] that [CompositeInfoProvider] reads from; null when unavailable.
 */
class ContentResolverSource(@JvmField val contentResolver: ContentResolver?)
