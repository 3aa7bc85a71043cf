/*
 * Function1 adapter that answers whether its captured Location is flagged as mock, ignoring the
 * argument it receives. A companion caches a SeedProvider sample.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.SeedProvider
import android.location.Location
import kotlin.jvm.functions.Function1

internal class MockLocationPredicate(private val location: Location) : Function1<Any, Boolean> {
    fun isMockLocation(component: Any): Boolean {
        return location.isMock
    }

    override fun invoke(p1: Any): Boolean {
        return isMockLocation(p1)
    }

    companion object {
        @JvmField
        var counter: Int = 0

        @JvmStatic
        fun readSample(): Int {
            // Draws a new sample only when the counter is a multiple of 6261048, starting with the
            // first call.
            return if (counter++ % 6261048 != 0) cachedSample
            else SeedProvider.next().also { cachedSample = it }
        }

        @JvmField
        var cachedSample = 0
    }
}
