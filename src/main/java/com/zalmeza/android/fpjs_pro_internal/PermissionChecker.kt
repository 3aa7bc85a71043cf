/*
 * Checks runtime permissions for a held Context and reports the granted location permissions as
 * SealedToken values. getLocationPermissions passes a LocationPermissionsLambda to a runner method
 * resolved through MethodCache and invoked reflectively. The lambda checks fine location, then
 * coarse location, through checkPermissionOf, which calls checkPermission on the same checker. The
 * runner's raw result is unwrapped with ResultDefaults.getOrDefault, with an empty list as the
 * fallback. The companion also caches an uptime sample, which CameraCollector passes as
 * cameraData's non-key arguments, and keeps tick and tock counters shared across calls without
 * synchronization.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.os.SystemClock
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.core.content.ContextCompat
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda

/**
 * Holds the Context that every permission check in this class runs against.
 */
class PermissionChecker(
    @JvmField val context: Context
) {

    /**
     * Result rests on ContextCompat.checkSelfPermission: a status of 0 (PERMISSION_GRANTED) leads
     * to true, and any other status to false.
     */
    fun checkPermission(permission: String): Boolean {
        val next = tick + 37
        tock = next % 128
        val parity = next % 2
        val context = context
        if (parity == 0) {
            ContextCompat.checkSelfPermission(context, permission)
            throw NullPointerException()
        }
        val status = ContextCompat.checkSelfPermission(context, permission)
        val granted = true
        if (status == 0) {
            val step = tick + 107
            tock = step % 128
            return if (step % 2 == 0) false else granted
        }
        val current = tick
        val step = (current xor 0x17) + ((current and 0x17) shl 1)
        tock = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return false
    }

    /**
     * Returns the granted location permissions as tokens, falling back to an empty list through
     * ResultDefaults.getOrDefault when the runner does not produce a value.
     */
    fun getLocationPermissions(): List<SealedToken> {
        val callback = LocationPermissionsLambda(this)
        // Raw kotlin.Result of the runner: the list itself, or a Result.Failure.
        val subscriptionHandler: Any?
        try {
            // Same six-argument layout as the parameter types below, with a one-argument callback
            // in slot 3.
            val args = arrayOfNulls<Any>(6)
            args[5] = null
            args[4] = 7
            args[3] = callback
            args[2] = false
            args[1] = false
            args[0] = 0L
            // The runner method is resolved reflectively and cached by key.
            var method: Any? = MethodCache.lookup(874323074)
            if (method == null) {
                val offset = 51 - View.resolveSizeAndState(0, 0, 0)
                val marker = ExpandableListView.getPackedPositionType(0L).toChar()
                val length = (ViewConfiguration.getTapTimeout() shr 16) + 1077
                // The companion initializer fills nameBytes; the loop expands it into a buffer of
                // doubled + 10 bytes, each byte being the previous value plus the next table byte
                // minus 23.
                val bytes = nameBytes!!
                val base = (bytes[2] - 1).toByte()
                val baseCopy = base
                val doubled = baseCopy * 2
                var value = base * 3 + 99
                var position = 4 - baseCopy * 3
                val decoded = ByteArray(doubled + 10)
                val last = doubled + 9
                var index = 0
                while (true) {
                    decoded[index] = value.toByte()
                    if (index == last) {
                        // The String constructor with hibyte 0 turns each byte into a char with a
                        // zero high byte, giving the method name passed to resolve.
                        val name = java.lang.String(decoded, 0).toString()
                        val types = arrayOfNulls<Class<*>>(6)
                        types[0] = java.lang.Long.TYPE
                        val booleanType = java.lang.Boolean.TYPE
                        val intType = Integer.TYPE
                        types[1] = booleanType
                        types[2] = booleanType
                        types[3] = Function1::class.java
                        types[4] = intType
                        types[5] = Any::class.java
                        method = MethodCache.resolve(offset, marker, length, 1722308833, name, types)
                        break
                    }
                    index++
                    value = value + bytes[position] - 23
                    position++
                }
            }
            subscriptionHandler = (method as Method).invoke(null, *args)
        } catch (e: Throwable) {
            val cause = e.cause
            if (cause != null) {
                throw cause
            }
            throw e
        }
        @Suppress("UNCHECKED_CAST")
        val res = ResultDefaults.getOrDefault(subscriptionHandler, emptyList<SealedToken>()) as List<SealedToken>
        val next = tock + 85
        tick = next % 128
        if (next % 2 != 0) {
            val crash = 64 / 0
        }
        return res
    }

    /**
     * One-argument callback given to the runner; invoking it returns the permission token list
     * built by collect.
     */
    class LocationPermissionsLambda(private val checker: PermissionChecker) : Lambda<Any?>(1), Function1<Any?, Any?> {

        override fun invoke(p1: Any?): Any? {
            val current = lambdaTick
            val next = (current and 7) + (current or 7)
            lambdaTock = next % 128
            if (next % 2 == 0) {
                collect(p1)
                throw NullPointerException()
            }
            val list = collect(p1)
            val step = lambdaTick
            val after = (step and 0x7d) + (step or 0x7d)
            lambdaTock = after % 128
            if (after % 2 == 0) {
                throw NullPointerException()
            }
            return list
        }

        /**
         * For fine location granted it adds SecondToken, and for coarse location granted it adds
         * FirstToken, in that order. With both granted the list is [SecondToken, FirstToken]; with
         * neither it is empty.
         */
        fun collect(jwtCredentials: Any?): List<SealedToken> {
            val next = lambdaTock + 97
            lambdaTick = next % 128
            val parity = next % 2
            return buildList<SealedToken> {
                // return@fine skips only the fine-location token, so the coarse check still runs.
                run fine@{
                    if (parity != 0) {
                        val granted = checkPermissionOf(checker, "android.permission.ACCESS_FINE_LOCATION")
                        val crash = 67 / 0
                        if (!granted) {
                            return@fine
                        }
                    } else {
                        if (!checkPermissionOf(checker, "android.permission.ACCESS_FINE_LOCATION")) {
                            return@fine
                        }
                    }
                    val current = lambdaTock
                    lambdaTick = ((current and 0x15) + (current or 0x15)) % 128
                    add(SealedToken.SecondToken)
                    lambdaTock = (lambdaTick + 35) % 128
                }
                if (checkPermissionOf(checker, "android.permission.ACCESS_COARSE_LOCATION")) {
                    val step = lambdaTock + 27
                    lambdaTick = step % 128
                    if (step % 2 != 0) {
                        add(SealedToken.FirstToken)
                        throw NullPointerException()
                    }
                    add(SealedToken.FirstToken)
                }
            }
        }

        companion object {
            @JvmField
            var lambdaTick = 0

            @JvmField
            var lambdaTock = 1
        }
    }

    companion object {
        @JvmField
        var uptimeCalls = 0

        @JvmField
        var lastUptime = 0

        /**
         * Source bytes for the runner's method name, set by initNameBytes; getLocationPermissions
         * dereferences this with !!.
         */
        @JvmField
        var nameBytes: ByteArray? = null

        @JvmField
        var tick = 0

        @JvmField
        var tock = 0

        /**
         * The companion's fields are static on PermissionChecker, so this runs once when the class
         * is first initialized, before any method can read nameBytes.
         */
        init {
            initNameBytes()
            tick = 0
            tock = 1
        }

        @JvmStatic
        fun initNameBytes() {
            nameBytes = byteArrayOf(65, -118, 1, 100, 35, 21, 26, 22, 22, 14, 32, 29, -36)
        }

        // Refreshes the cached uptime only once every 9127716 calls.
        @JvmStatic
        fun uptimeSample(): Int {
            // The first call (count 0) always reads the clock. Calls 1 through 9127715 then return
            // that same cached value, and the elapsed milliseconds are truncated to Int.
            val calls = uptimeCalls
            val phase = calls % 9127716
            uptimeCalls = calls + 1
            if (phase != 0) {
                return lastUptime
            }
            lastUptime = SystemClock.elapsedRealtime().toInt()
            return lastUptime
        }

        @JvmStatic
        fun checkPermissionOf(checker: PermissionChecker, permission: String): Boolean {
            val next = tick + 3
            tock = next % 128
            val parity = next % 2
            val granted = checker.checkPermission(permission)
            if (parity == 0) {
                val crash = 3 / 0
            }
            tock = (tick + 73) % 128
            return granted
        }
    }
}
