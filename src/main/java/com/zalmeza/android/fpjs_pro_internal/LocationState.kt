package com.zalmeza.android.fpjs_pro_internal

import android.location.Location

/**
 * Result of one location read: the [location] found (null if none), whether location was to be
 * included, the location permissions held, the time allowed (ms) and the start and end times of
 * the read ([LongPair] of 0s when no read was made).
 */
class LocationState(
    @JvmField val location: Location?,
    @JvmField val isLocationIncluded: Boolean,
    @JvmField val permissions: List<SealedToken>,
    @JvmField val timeout: Long,
    @JvmField val timestamps: LongPair,
)
