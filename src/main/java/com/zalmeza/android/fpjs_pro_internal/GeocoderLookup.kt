/*
 * Supplies a new Geocoder for the held context on every call and ignores its argument.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.location.Geocoder

/**
 * Supplies a [Geocoder] for [context].
 */
class GeocoderLookup(@JvmField val context: Context) : (Any) -> Geocoder {
    override fun invoke(p1: Any): Geocoder = Geocoder(context)
}
