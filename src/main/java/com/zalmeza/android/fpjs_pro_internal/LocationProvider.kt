/*
 * Reads the device location into a LocationState, limited by a timeout and gated by granted
 * permissions and the isLocationIncluded flag. getLocationState first calls
 * requestCurrentLocation, which runs a query with the full timeout through a method looked up by
 * reflection. If that query finds nothing and time is left, it calls dispatch, whose query branch
 * runs a second query limited to the remaining time. Both queries find their target through
 * MethodCache, by a name that decodeString builds from the shared byte table. The flowIndex and
 * flowStep counters in the companion object are rewritten by these methods and shared by every
 * instance.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.graphics.Color
import android.graphics.ImageFormat
import android.location.Location
import android.os.SystemClock
import android.view.View
import com.zalmeza.android.fpjs_pro.NoiseSource
import java.lang.reflect.Method

/**
 * timeout is in milliseconds: getLocationState subtracts System.currentTimeMillis readings from it
 * to find the time left for a second query.
 */
class LocationProvider(
    @JvmField val helper: LocationHelper,
    @JvmField val permissionChecker: PermissionChecker,
    @JvmField val isLocationIncluded: Boolean,
    @JvmField val timeout: Long
) {

    companion object {
        /**
         * Delta table read by decodeString; the companion init block fills it through initTable
         * when the class loads.
         */
        @JvmField
        var table: ByteArray? = null

        // Opaque branch counters.
        @JvmField
        var flowIndex = 0

        @JvmField
        var flowStep = 1

        init {
            initTable()
        }

        /**
         * Writes a string of 10 - 2*lengthShift bytes into out[0]. The first byte is base*4 + 99,
         * and each later byte is the previous value minus table[index] minus 23, with index
         * starting at 4 - 3*start and rising by one per byte. With all three inputs at 0, ten
         * bytes are produced and deltas come from table positions 4 through 12, the last entry.
         */
        @JvmStatic
        fun decodeString(base: Byte, lengthShift: Int, start: Int, out: Array<Any?>) {
            var value = base * 4 + 99
            var index = 4 - start * 3
            val shift = lengthShift * 2
            val bytes = ByteArray(10 - shift)
            val last = 9 - shift
            val data = table
            var position: Int
            if (data == null) {
                position = 0
                value = index + -value - 23
                index++
            } else {
                position = 0
            }
            while (true) {
                bytes[position] = value.toByte()
                if (position == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                position++
                val delta = data!![index]
                index++
                value = value + -delta - 23
            }
        }

        /**
         * Mixes its integer inputs through Arith.Ops.mix and Selector.select to choose a branch.
         * When select returns anything but 1, it queries a location for the LocationProvider in
         * args[0], limited by the Number in args[1], and returns the Location or null. Otherwise
         * it returns that provider's helper.
         */
        @JvmStatic
        fun dispatch(
            entropy: Int,
            spread: Int,
            bias: Int,
            salt: Int,
            args: Array<Any?>,
            keyHigh: Int,
            keyLow: Int
        ): Any? {
            val invertedHigh = keyHigh.inv()
            val neither = (keyLow or keyHigh).inv()
            val crossTerm = (keyLow.inv() or invertedHigh).inv() or neither or (keyLow or bias).inv()
            val unionTerm = keyLow or invertedHigh
            val biasTerm = (bias.inv() or keyLow).inv() or neither
            // getLocationState passes keyHigh 439435221 and keyLow -439435221, so keyLow + keyHigh
            // adds 0 to the mixed value.
            val mixed = Arith.Ops.mix(salt, 1975835455, 111814883 * spread + (keyLow + keyHigh + entropy))
            val result: Any?
            if (Selector.select(
                    mixed,
                    1988296704,
                    salt * 193609403 + (1618335983 * spread + (961079685 * entropy
                            + (biasTerm * 566 + (unionTerm * -1132 + (crossTerm * 566 + (keyHigh * 961079119
                            + (keyLow * 961080817 - 60187382))))))),
                    176226304,
                    442957824 * mixed + (1432616960 * salt + (-648806400 * spread + (-2053373952 * entropy
                            + (-2101222338 * biasTerm + (-92522620 * unionTerm + (crossTerm * -2101222338
                            + (47848387 * keyHigh + (-1960851331 * keyLow - 1583611904))))))))
                ) != 1
            ) {
                val provider = args[0] as LocationProvider
                val remainingTime = (args[1] as Number).toLong()
                val query = LocationQueryCall(provider)
                // The target method is resolved reflectively and cached by id.
                val queried = try {
                    // Arguments follow the order of the parameter types given to resolve: time
                    // limit, two booleans, the callback, the int 6 and null.
                    val callArgs = arrayOfNulls<Any>(6)
                    callArgs[5] = null
                    callArgs[4] = 6
                    callArgs[3] = query
                    callArgs[2] = false
                    callArgs[1] = false
                    callArgs[0] = remainingTime
                    // requestCurrentLocation looks up the same id 874323074, so a method resolved
                    // by either path can be found by the other.
                    var method = MethodCache.lookup(874323074)
                    if (method == null) {
                        // With the standard platform values, Color.rgb(0,0,0) is -16777216,
                        // makeMeasureSpec(0,0) is 0 and a positive elapsed time compares as 1.
                        // resolve therefore gets 51, char 0 and 1077, the same inputs
                        // requestCurrentLocation computes.
                        val lookupIndex = -16777165 - Color.rgb(0, 0, 0)
                        val lookupChar = View.MeasureSpec.makeMeasureSpec(0, 0).toChar()
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        val lookupOffset = elapsedRealtimeNanos.compareTo(0L) + 1076
                        val nameArgs = arrayOfNulls<Any>(1)
                        decodeString(0, 0, 0, nameArgs)
                        val name = nameArgs[0] as String
                        val types = arrayOf(
                            Long::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType,
                            Function1::class.java,
                            Int::class.javaPrimitiveType,
                            Any::class.java
                        )
                        method = MethodCache.resolve(lookupIndex, lookupChar, lookupOffset, 1722308833, name, types)
                    }
                    (method as Method).invoke(null, *callArgs) as Result2<*, *>
                } catch (e: Throwable) {
                    // Reflection wraps a thrown exception in InvocationTargetException; rethrowing
                    // the cause hands callers the target's own exception.
                    throw e.cause ?: e
                }
                // A result holding no Location yields null instead of throwing.
                result = ResultAccess.getOrDefault(queried, null) as Location?
                val total = flowIndex + 107
                flowStep = total % 128
                if (total % 2 == 0) {
                    throw NullPointerException()
                }
            } else {
                val provider = args[0] as LocationProvider
                val step = flowStep
                flowIndex = (step + 119) % 128
                result = provider.helper
                val total = step + 91
                flowIndex = total % 128
                if (total % 2 != 0) {
                    31 / 0
                }
            }
            return result
        }

        @JvmStatic
        fun initTable() {
            table = byteArrayOf(14, -58, 119, -50, -35, -21, -26, -22, -22, -14, -32, -29, 36)
        }
    }

    /**
     * Returns Ok with a LocationState, or a failure result that wraps any Throwable thrown while
     * building it. The location is queried only when at least one location permission is granted
     * and isLocationIncluded is true. Otherwise the state records a null location and a
     * LongPair(0, 0) in place of start and end times.
     */
    fun getLocationState(): Result2<LocationState, Throwable> {
        val step = flowStep
        // (x xor k) + ((x and k) shl 1) equals x + k: with flowStep 1 and k 0x37 it gives 54 + 2 =
        // 56.
        val mixed = (step xor 0x37) + ((step and 0x37) shl 1)
        flowIndex = mixed % 128
        val parity = mixed % 2
        val state = try {
            if (parity != 0) {
                permissionChecker.getLocationPermissions().isEmpty()
                throw NullPointerException()
            }
            val permissions = permissionChecker.getLocationPermissions()
            if (permissions.isEmpty() || !isLocationIncluded) {
                LocationState(null, isLocationIncluded, permissions, timeout, LongPair(0L, 0L))
            } else {
                // The start time is read before the first query, so both queries together stay
                // within timeout.
                val timestampStart = System.currentTimeMillis()
                val currentLocation = requestCurrentLocation(timeout)
                if (currentLocation != null) {
                    val found = LocationState(
                        currentLocation,
                        isLocationIncluded,
                        permissions,
                        timeout,
                        LongPair(timestampStart, System.currentTimeMillis())
                    )
                    val current = flowIndex
                    flowStep = ((current xor 0x5f) + ((current and 0x5f) shl 1)) % 128
                    found
                } else {
                    var location: Location? = null
                    // With timeout 5000 and 3000 ms spent, remainingTime is 2000. Once 5000 ms or
                    // more have passed, it is zero or less, no second query runs and location
                    // stays null.
                    val remainingTime = timeout + timestampStart - System.currentTimeMillis()
                    if (remainingTime > 0L) {
                        flowStep = (flowIndex + 33) % 128
                        val args = arrayOf<Any?>(this, remainingTime)
                        // The four NoiseSource values only feed the mixing and branch choice
                        // inside dispatch.
                        val noise = NoiseSource.next()
                        location = dispatch(
                            NoiseSource.next(),
                            NoiseSource.next(),
                            noise,
                            NoiseSource.next(),
                            args,
                            439435221,
                            -439435221
                        ) as Location?
                    }
                    // The end time is read after any second query, so the LongPair covers both
                    // queries.
                    val queried = LocationState(
                        location,
                        isLocationIncluded,
                        permissions,
                        timeout,
                        LongPair(timestampStart, System.currentTimeMillis())
                    )
                    flowIndex = (flowStep + 27) % 128
                    queried
                }
            }
        } catch (e: Throwable) {
            // Exceptions from the permission check or either query become a failure result here
            // instead of propagating.
            return ResultAdapter.toResult(ResultAdapter.fromKotlin(Result.failure<Ok<LocationState>>(e)))
        }
        val success = Result.success(Ok(state))
        val current = flowIndex
        flowStep = ((current xor 0x6d) + ((current and 0x6d) shl 1)) % 128
        return ResultAdapter.toResult(ResultAdapter.fromKotlin(success))
    }

    /**
     * Runs the query resolved by reflection with a CurrentLocationCall callback and the full
     * timeout. Returns the Location, or null when the result holds none; exceptions from the
     * target come out unwrapped.
     */
    fun requestCurrentLocation(timeout: Long): Location? {
        val call = CurrentLocationCall(this, timeout)
        // The target method is resolved reflectively and cached by id.
        val requested = try {
            val args = arrayOfNulls<Any>(6)
            args[5] = null
            args[4] = 6
            args[3] = call
            args[2] = false
            args[1] = false
            args[0] = timeout
            var method = MethodCache.lookup(874323074)
            if (method == null) {
                // With a positive uptime, ImageFormat.getBitsPerPixel(0) at -1 and
                // Color.argb(0,0,0,0) at 0, resolve gets 51, char 0 and 1077.
                val uptimeMillis = SystemClock.uptimeMillis()
                val lookupIndex = 52 - uptimeMillis.compareTo(0L)
                val lookupChar = (-1 - ImageFormat.getBitsPerPixel(0)).toChar()
                val lookupOffset = 1077 - Color.argb(0, 0, 0, 0)
                val nameArgs = arrayOfNulls<Any>(1)
                decodeString(0, 0, 0, nameArgs)
                val name = nameArgs[0] as String
                val types = arrayOf(
                    Long::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Function1::class.java,
                    Int::class.javaPrimitiveType,
                    Any::class.java
                )
                method = MethodCache.resolve(lookupIndex, lookupChar, lookupOffset, 1722308833, name, types)
            }
            (method as Method).invoke(null, *args) as Result2<*, *>
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val location = ResultAccess.getOrDefault(requested, null) as Location?
        val step = flowStep
        // ((x or k) shl 1) - (x xor k) also equals x + k, so this is flowStep + 0x4f.
        val next = ((step or 0x4f) shl 1) - (step xor 0x4f)
        flowIndex = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return location
    }
}
