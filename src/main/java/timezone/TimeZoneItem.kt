/*
 * Holds a time zone's ID, city label, GMT offset text and raw offset.
 */
package timezone

data class TimeZoneItem(
    val id: String,
    val city: String,
    val gmtOffset: String,
    val offsetMillis: Int,
)
