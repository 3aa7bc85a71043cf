/*
 * Reports how long ago the held location was captured, measured on the elapsed-realtime clock.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import android.os.SystemClock

// Age of the captured location in milliseconds; the argument is ignored.
internal class LocationAgeMapper(
    private val location: Location
) : (Any) -> Long {
    /**
     * Both readings are nanoseconds since boot. For example, 5_000_000_000 minus 3_000_000_000
     * gives 2000 ms.
     */
    override fun invoke(input: Any) =
        (SystemClock.elapsedRealtimeNanos() - location.elapsedRealtimeNanos) / 1_000_000
}
