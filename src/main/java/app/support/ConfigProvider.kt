/*
 * Supplies values to ValueSupplier callers: each instance keeps the kind it was built with, and
 * get() reads one value from a global provider chosen by that kind. The companion object holds one
 * shared instance for each kind from 1 to 8. It also holds zero-valued constants and standalone
 * helpers for bitmap painters, navigation lookup, string checks, length-delimited encoding, Google
 * app id lookup and parallel-array lookup. No state is kept between calls.
 */
package app.support

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import androidx.compose.ui.graphics.painter.BitmapPainter
import app.base.ContextChecks
import app.checks.Checks
import app.codec.TaggedBuffer
import app.compose.node.MeasurementFlags
import app.compose.node.PackageNames
import app.compose.node.ValueSupplier
import app.graphics.AndroidBitmapImage
import app.sizes.IntSizes
import com.google.android.gms.internal.measurement.L2_2
import com.google.android.gms.internal.measurement.O2_2
import com.google.android.gms.internal.measurement.X2_2
import com.google.android.gms.internal.measurement.Y2_2
import com.google.android.gms.internal.measurement.Z1_2
import java.nio.Buffer
import java.nio.ByteBuffer
import lambdas.NavBackStackEntry
import lambdas.NavController

class ConfigProvider(val kind: Int) : ValueSupplier {

    override fun get(): Any {
        // Kinds 1 and 4 narrow their result with toInt(). Kind 8 and any unlisted kind, including
        // 0, fall to the last branch.
        return when (kind) {
            1 -> {
                val flags = MeasurementFlags.flags
                Z1_2.b.get().w0().toInt()
            }
            2 -> {
                val flags = MeasurementFlags.flags
                Z1_2.b.get().D()
            }
            3 -> {
                val flags = MeasurementFlags.flags
                Z1_2.b.get().R()
            }
            4 -> {
                val flags = MeasurementFlags.flags
                L2_2.b.get().e().toInt()
            }
            5 -> {
                val flags = MeasurementFlags.flags
                Z1_2.b.get().k()
            }
            6 -> {
                val flags = MeasurementFlags.flags
                Z1_2.b.get().n()
            }
            7 -> {
                val flags = MeasurementFlags.flags
                O2_2.b.get().f()
            }
            else -> {
                val enabled = (X2_2.b.a.a as Y2_2).a()
                enabled
            }
        }
    }

    companion object {
        const val PAINTER_STABILITY = 0
        const val ROUTE_STABILITY = 0
        const val TEXT_STABILITY = 0
        const val EQUALITY_STABILITY = 0
        const val BUFFER_STABILITY = 0
        @JvmField
        val APP_ID_STABILITY: Int = 0
        const val LOOKUP_STABILITY = 0
        const val FLAG_STABILITY = 0
        const val SUPPLIER_STABILITY = 0
        val CONFIG_INT_VALUE = ConfigProvider(1)
        val CONFIG_VALUE = ConfigProvider(2)
        val CONFIG_SETTING = ConfigProvider(3)
        val LIMIT_INT_VALUE = ConfigProvider(4)
        val CONFIG_OPTION = ConfigProvider(5)
        val CONFIG_ENTRY = ConfigProvider(6)
        val SERVICE_VALUE = ConfigProvider(7)
        val FEATURE_ENABLED = ConfigProvider(8)

        fun chooseBitmap(refFile: AndroidBitmapImage, targetPixels: Int): BitmapPainter {
            val bitmap = refFile.bitmap
            // The painter's size is the bitmap's full width and height packed by IntSizes.pack,
            // and targetPixels is written to its h field.
            val result = IntSizes.pack(bitmap.width, bitmap.height)
            val bitmapPainter = BitmapPainter(refFile, result)
            bitmapPainter.h = targetPixels
            return bitmapPainter
        }

        fun resolveSignUpRoute(navController: NavController, entry: NavBackStackEntry): NavBackStackEntry {
            // Returns the back stack entry of the graph that directly holds entry's destination.
            // No parent graph, or a parent without a route, throws IllegalStateException.
            val graph = entry.destination.parent
            if (graph != null) {
                val route = graph.route
                if (route != null) {
                    return navController.getBackStackEntry(route)
                }
            }
            throw IllegalStateException("Sign-up screens must be nested under GraphRoute.AuthSignUpFlow")
        }

        fun containsLetterOrNonAscii(value: String): Boolean {
            var found = false
            // Stops at the first char with code 128 or above or a letter: "abc" and "é" give true;
            // "12-3" and the empty string give false.
            for (i in 0 until value.length) {
                val c = value[i]
                if (c.code >= 128 || Character.isLetter(c)) {
                    found = true
                    break
                }
            }
            return found
        }

        fun intsEqual(a: Int, b: Int): Boolean {
            return a == b
        }

        // Writes a length-delimited field: tag byte, varint length, then the payload.
        fun encodeLengthDelimited(tagged: TaggedBuffer): ByteBuffer {
            val data = tagged.data
            // Capacity is one tag byte, up to eight length bytes and the payload; the length of an
            // Int payload takes at most five varint bytes.
            val buffer = ByteBuffer.allocate(data.remaining() + 9)
            // The field number is shifted left by 3 and ORed with wire type 2, so field 1 gives
            // tag byte 0x0A. An empty payload then fails checkArgument.
            buffer.put((tagged.fieldNumber shl 3 or 2).toByte())
            var remaining = data.remaining()
            val z = true
            Checks.checkArgument(remaining > 0)
            var rest = remaining
            var byteCount = 0
            do {
                byteCount++
                rest = rest shr 7
            } while (rest != 0)
            val lengthBuffer = ByteBuffer.allocate(byteCount)
            Checks.checkState(if (byteCount >= 8) false else z)
            for (i in 0 until byteCount) {
                // Each byte carries the low 7 bits, least significant group first, with 0x80 set
                // while more remain. A length of 300 needs two groups and is written 0xAC, 0x02.
                var encoded = (remaining and 0x7f).toByte().toInt()
                remaining = remaining shr 7
                if (remaining != 0) {
                    encoded = encoded or 0x80
                }
                lengthBuffer.put(encoded.toByte())
            }
            (lengthBuffer as Buffer).flip()
            buffer.put(lengthBuffer)
            // duplicate() copies the bytes without moving the caller's position; the final flip
            // leaves the result readable from index 0.
            buffer.put(data.duplicate())
            (buffer as Buffer).flip()
            return buffer
        }

        fun readGoogleAppId(context: Context, s: String?): String? {
            ContextChecks.requireNonNull(context)
            val resources = context.resources
            // Looks in package s, or in PackageNames.resolve(context) when s is null or empty;
            // getIdentifier returns 0 for a missing string, which gives null.
            val identifier = resources.getIdentifier("google_app_id", "string", if (TextUtils.isEmpty(s)) PackageNames.resolve(context) else s)
            var appId: String? = null
            if (identifier != 0) {
                try {
                    appId = resources.getString(identifier)
                } catch (e: Resources.NotFoundException) {
                    // Missing resource: no app id is returned.
                }
            }
            return appId
        }

        fun mapLookup(searchKey: String?, orderedFunctions: Array<String?>, orderedResults: Array<String?>): String? {
            // Scans only up to the shorter array's length and returns the result at the first
            // index whose entry equals searchKey; a null key matches a null entry. A miss gives
            // null, and so does a matched null result.
            val minLength = Math.min(orderedFunctions.size, orderedResults.size)
            for (index in 0 until minLength) {
                val candidate = orderedFunctions[index]
                if (searchKey == null && candidate == null ||
                    searchKey != null && searchKey == candidate) {
                    return orderedResults[index]
                }
            }
            return null
        }
    }
}
