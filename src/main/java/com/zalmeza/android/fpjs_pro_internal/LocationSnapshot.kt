package com.zalmeza.android.fpjs_pro_internal

import android.location.Location

/** The last known [location] of one location [provider], taken as the [index]th read. */
class LocationSnapshot(
    @JvmField val provider: String,
    @JvmField val location: Location,
    @JvmField val index: Int,
)
