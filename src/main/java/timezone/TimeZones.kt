/*
 * Builds, on first access to instance, one TimeZoneItem per available TimeZone ID, sorted by city
 * through TimeZoneComparator. Offsets come from rawOffset, so daylight saving time is not
 * reflected.
 */
package timezone

import java.util.Locale
import java.util.TimeZone

object TimeZones {

    val instance: Lazy<List<TimeZoneItem>> = lazy {
        TimeZone.getAvailableIDs()
            .map { id ->
                val tz = TimeZone.getTimeZone(id)

                val offsetMillis = tz.rawOffset
                val sign = if (offsetMillis >= 0) "+" else "-"
                val absMillis = kotlin.math.abs(offsetMillis)
                // For -12600000 ms, abs gives 12600000, so hours are 3 and minutes are 210 % 60 =
                // 30, producing "(GMT-03:30)".
                val offsetHours = absMillis / (1000 * 60 * 60)
                val offsetMinutes = (absMillis / (1000 * 60)) % 60

                val args =
                    arrayOf<Any?>(
                        sign,
                        offsetHours,
                        offsetMinutes,
                    )
                val gmtOffset =
                    "(GMT%s%02d:%02d)".format(Locale.US, *args)

                // "America/New_York" gives "New York"; an ID without a slash is kept whole.
                val city = tz.id.substringAfterLast("/").replace('_', ' ')
                TimeZoneItem(
                    id = tz.id,
                    city = city,
                    gmtOffset = gmtOffset,
                    offsetMillis = tz.rawOffset,
                )
            }
            .sortedWith(TimeZoneComparator())
    }

    class TimeZoneComparator<T> : Comparator<T?> {
        override fun compare(o1: T?, o2: T?): Int {
            // Both arguments must be non-null TimeZoneItems, or the cast throws.
            val item1 = o1 as TimeZoneItem
            val item2 = o2 as TimeZoneItem
            return compareValues(item1.city, item2.city)
        }
    }
}
