package com.zalmeza.android.fpjs_pro_internal

/** Name under which [LocationCollector2] reaches the [LocationHelper] that owns the location manager. */
typealias LocationManagerHolder = LocationHelper
