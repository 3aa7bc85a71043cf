package com.zalmeza.android.fpjs_pro_internal

import android.content.ContentResolver

/**
 * Settings information read through [contentResolver]; null when the resolver could not be obtained.
 */
class ContentResolverInfoProvider(@JvmField val contentResolver: ContentResolver?)
