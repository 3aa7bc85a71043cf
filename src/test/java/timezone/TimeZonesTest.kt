/*
 * Checks the shared TimeZones list. Each zone shows its raw GMT offset as "(GMT±hh:mm)" and a city
 * name taken from its id, and the list is sorted by city.
 */
package timezone

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TimeZonesTest {
    @Test
    fun zonesShowTheirRawOffsetAndSortByCity() {
        val zones = TimeZones.instance.value
        val kolkata = zones.first { it.id == "Asia/Kolkata" }
        assertEquals("(GMT+05:30)", kolkata.gmtOffset)
        assertEquals("Kolkata", kolkata.city)
        assertEquals("(GMT-03:30)", zones.first { it.id == "America/St_Johns" }.gmtOffset)
        assertEquals("Buenos Aires", zones.first { it.id == "America/Argentina/Buenos_Aires" }.city)
        // Neighbouring pairs may be equal, so zones with the same city still pass.
        assertTrue(zones.zipWithNext().all { (a, b) -> a.city <= b.city })
    }
}
