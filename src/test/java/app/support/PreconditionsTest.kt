/*
 * Exercises the Preconditions helpers under Robolectric: packing two floats or one int into a
 * Long, index and range checks with their messages, the CMAC subkey step on a 16-byte block, and
 * turning file URIs into File objects.
 */
package app.support

import android.net.Uri
import com.google.android.gms.internal.measurement.da_2
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreconditionsTest {
    @Test
    fun offsetsPackXHighAndYLow() {
        // The raw bits of 1f land in the upper 32 bits and those of 2f in the lower 32; the
        // negative case shows that both signs survive unpacking.
        assertEquals(0x3F800000_40000000L, Preconditions.packOffset(1f, 2f))
        assertEquals(-1f, Float.fromBits((Preconditions.packOffset(-1f, -2f) shr 32).toInt()))
        assertEquals(-2f, Float.fromBits(Preconditions.packOffset(-1f, -2f).toInt()))
        // A single axis puts the int itself, not float bits, in the upper half: 3 becomes 3
        // shifted left by 32.
        assertEquals(0x00000003_00000000L, Preconditions.packSingleAxis(3))
    }

    @Test
    fun indexChecksDifferAtTheEnd() {
        // With index 3 and size 3, checkElementIndex returns normally while checkPositionIndex
        // throws for the same pair.
        Preconditions.checkElementIndex(3, 3)
        assertThrows(IndexOutOfBoundsException::class.java) { Preconditions.checkPositionIndex(3, 3) }
        // checkSubRange throws IndexOutOfBoundsException when toIndex passes size, and
        // IllegalArgumentException when fromIndex exceeds toIndex, each with its own message.
        val range = assertThrows(IndexOutOfBoundsException::class.java) { Preconditions.checkSubRange(1, 4, 3) }
        assertEquals("fromIndex: 1, toIndex: 4, size: 3", range.message)
        val order = assertThrows(IllegalArgumentException::class.java) { Preconditions.checkSubRange(2, 1, 3) }
        assertEquals("fromIndex: 2 > toIndex: 1", order.message)
        assertThrows(IllegalArgumentException::class.java) { Preconditions.checkInRange(11, 0, 10, "level") }
        assertEquals(4, Preconditions.minExtent(intArrayOf(0, 0, 10, 4)))
    }

    @Test
    fun cmacSubkeyDoublesTheBlock() {
        // Byte 0 holds 0x80, so the one-bit left shift carries a bit out of the block; byte 15
        // goes from 0x01 to 0x02 and, because of that carry, is xored with 0x87.
        val block = ByteArray(16).also { it[0] = 0x80.toByte(); it[15] = 0x01 }
        val expected = ByteArray(16).also { it[15] = (0x02 xor 0x87).toByte() }
        assertArrayEquals(expected, Preconditions.generateCmacSubkey(block))
        assertThrows(IllegalArgumentException::class.java) { Preconditions.generateCmacSubkey(ByteArray(8)) }
    }

    @Test
    fun onlyPlainFileUrisBecomeFiles() {
        assertEquals("/data/a.txt", Preconditions.uriToFile(Uri.parse("file:///data/a.txt")).path)
        // A content URI and a file URI with a query both throw da_2, so only the plain path form
        // maps to a File.
        assertThrows(da_2::class.java) { Preconditions.uriToFile(Uri.parse("content://x/a")) }
        assertThrows(da_2::class.java) { Preconditions.uriToFile(Uri.parse("file:///a?b=1")) }
    }
}
