/*
 * Tests two ColorUtils helpers. wrapException rebuilds a credential exception of the same class
 * with the new type and message, and rejects any other class with InvalidException. packFloats
 * puts the first float's bits in the high 32 bits of a Long and the second float's bits in the low
 * 32 bits.
 */
package app.util

import credentials.conversion.InvalidException
import credentials.error.NetworkOrVersionError
import credentials.exceptions.ErrorException
import credentials.exceptions.ResultException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class ColorUtilsTest {
    @Test
    fun wrappedCredentialExceptionKeepsItsClassAndTakesTheNewTypeAndMessage() {
        val type = NetworkOrVersionError(1)
        val result = ColorUtils.wrapException(type, "offline", ResultException(NetworkOrVersionError(0), "old"))
        assertTrue(result is ResultException)
        assertSame(type, (result as ResultException).type)
        assertEquals("offline", result.message)

        val error = ColorUtils.wrapException(type, "offline", ErrorException(NetworkOrVersionError(0), "old"))
        assertTrue(error is ErrorException)
        assertSame(type, (error as ErrorException).type)

        try {
            ColorUtils.wrapException(type, "offline", IllegalStateException())
            // This line only runs if no InvalidException was thrown. The catch takes only
            // InvalidException, so this AssertionError still escapes and fails the test.
            throw AssertionError("an exception of another class must not be wrapped")
        } catch (expected: InvalidException) {
        }
    }

    @Test
    fun packedFloatsKeepTheHighHalfWhenTheLowOneIsNegative() {
        // In IEEE 754, 1f is 0x3F800000 and 2f is 0x40000000, each kept in its own half.
        assertEquals(0x3F80000040000000L, ColorUtils.packFloats(1f, 2f))
        // The bits of -1f (0xBF800000) have the sign bit set. If the low half were sign-extended,
        // the high half would become all ones, so this value proves it is masked to 32 bits.
        assertEquals(0x3F800000BF800000L, ColorUtils.packFloats(1f, -1f))
    }
}
