/*
 * Builds a list of CameraInfo entries, one per camera reported by android.hardware.Camera, each
 * holding the camera index, a facing name and the orientation as strings. getItems hands a
 * CameraListLambda to a runner method found through MethodCache and invoked reflectively. The
 * lambda calls cameraData, which either walks all cameras or maps one facing constant to its name,
 * depending on the key values it receives. In list mode it calls itself in facing mode for each
 * camera. A Result.Failure from the runner becomes an empty list, and the tick and tock counters
 * in both companions are mutable static state updated on every call without synchronization.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zalmeza.android.fpjs_pro_internal

import android.hardware.Camera
import android.os.Process
import android.text.TextUtils
import android.view.ViewConfiguration
import java.io.Serializable
import java.lang.reflect.Method
import java.util.LinkedList
import kotlin.jvm.internal.Lambda

/**
 * ItemSource whose items are the device's cameras; the Int constructor discards its argument, so
 * both constructors build the same instance.
 */
class CameraCollector() : ItemSource {

    @Suppress("UNUSED_PARAMETER")
    constructor(ignored: Int) : this()

    /**
     * Returns the list produced through the runner, or an empty list when the runner hands back a
     * Result.Failure instead of a value.
     */
    override fun getItems(): List<CameraInfo> {
        val provider = CameraListLambda(0)
        var result: Any?
        try {
            // The six arguments match the parameter types built below position by position: a
            // long, two booleans, the Function0 provider, an int and a nullable object.
            val args = arrayOfNulls<Any>(6)
            args[5] = null
            args[4] = 7
            args[3] = provider
            args[2] = false
            args[1] = false
            args[0] = 0L
            // The runner method is resolved reflectively and cached by key.
            var method: Any? = MethodCache.lookup(-1143857645)
            // On a cache miss the method is resolved from computed arguments plus the six
            // parameter types; the cast at the invoke assumes a Method comes back.
            if (method == null) {
                val offset = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 52
                val elapsedCpuTime = Process.getElapsedCpuTime()
                val marker = ((if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) - 1).toChar()
                val length = 1802 - TextUtils.indexOf("", '0')
                val types = arrayOfNulls<Class<*>>(6)
                types[0] = java.lang.Long.TYPE
                val booleanType = java.lang.Boolean.TYPE
                val intType = Integer.TYPE
                types[1] = booleanType
                types[2] = booleanType
                types[3] = Function0::class.java
                types[4] = intType
                types[5] = Any::class.java
                method = MethodCache.resolve(offset, marker, length, -379102608, "vD14832N6715", types)
            }
            // The receiver is null, so the resolved method must be static.
            result = (method as Method).invoke(null, *args)
        } catch (e: Throwable) {
            val cause = e.cause
            if (cause != null) {
                throw cause
            }
            throw e
        }
        val fallback = emptyList<CameraInfo>()
        // A failed collection yields no cameras rather than an exception reaching the caller.
        if (result is Result.Failure) {
            PermissionChecker.uptimeSample()
            System.identityHashCode(this)
            result = fallback
        } else {
            tick = (tock + 51) % 128
        }
        @Suppress("UNCHECKED_CAST")
        val list = result as List<CameraInfo>
        val next = tick + 53
        tock = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return list
    }

    /**
     * Zero-argument callback given to the runner; invoking it returns the camera list from
     * cameraData.
     */
    internal class CameraListLambda(arity: Int) : Lambda<Any?>(arity), Function0<Any?> {

        /**
         * The key pair passed here differs from the pair cameraData uses per camera, and the
         * result is cast to a list; the empty args array is not read on the list path.
         */
        fun collectCameras(): List<CameraInfo> {
            lambdaTock = (lambdaTick + 113) % 128
            val current = CameraCollector.tock
            CameraCollector.tick = ((current and 0x39) + (current or 0x39)) % 128
            val args = arrayOfNulls<Any>(0)
            @Suppress("UNCHECKED_CAST")
            val list = cameraData(
                PermissionChecker.uptimeSample(),
                -1392547259,
                PermissionChecker.uptimeSample(),
                PermissionChecker.uptimeSample(),
                args,
                1392547259,
                PermissionChecker.uptimeSample()
            ) as List<CameraInfo>
            val step = CameraCollector.tick
            CameraCollector.tock = (((step or 0x17) shl 1) - (step xor 0x17)) % 128
            lambdaTock = (lambdaTick + 13) % 128
            return list
        }

        override fun invoke(): Any? {
            val next = lambdaTock + 93
            lambdaTick = next % 128
            if (next % 2 != 0) {
                collectCameras()
                throw NullPointerException()
            }
            return collectCameras()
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
        var tick = 0

        @JvmField
        var tock = 1

        // Either lists all cameras or maps a facing constant from args[0] to its name, chosen by the key values.
        @JvmStatic
        fun cameraData(
            salt: Int,
            key: Int,
            jitter: Int,
            seed: Int,
            args: Array<Any?>,
            keyComplement: Int,
            stamp: Int
        ): Serializable {
            // These bitwise terms of key, keyComplement and salt, together with the weighted sums
            // below, are the inputs Selector.select uses; any result other than 1 takes the list
            // branch, and 1 takes the facing branch.
            val invComplement = keyComplement.inv()
            val invKey = key.inv()
            val invSalt = salt.inv()
            val termOr = (invKey or invSalt).inv() or invComplement
            val termNor = (invKey or keyComplement or salt).inv()
            val termMixed = (salt or keyComplement).inv() or ((invComplement or invSalt).inv() or invKey)
            val mixed = Arith.Ops.mix(stamp, -2108786386, -1422066268 * seed + (keyComplement + key + jitter))
            val serializable: Serializable
            if (Selector.select(
                    mixed, 166461440,
                    stamp * -1016611666 + (seed * 692483748 + (jitter * 793896001 +
                        (termMixed * 261 + (termNor * -261 + (termOr * -261 + (key * 793896262 + (keyComplement * 793895740 + 1353643607))))))),
                    1997799424,
                    518782976 * mixed + (1722810368 * stamp + (-1298137088 * seed + (1516765184 * jitter + (-1194288187 * termMixed +
                        (1194288187 * termNor + (termOr * 1194288187 + (322476998 * key + (-1583913924 * keyComplement + 967573504))))))))
                ) != 1
            ) {
                // List branch: queries every index from 0 to getNumberOfCameras minus one, so a
                // device with no cameras returns an empty list.
                val numberOfCameras = Camera.getNumberOfCameras()
                // LinkedList and String both implement Serializable, the return type shared by the
                // two branches.
                val list = LinkedList<CameraInfo>()
                serializable = list
                tock = (tick + 49) % 128
                var index = 0
                while (index < numberOfCameras) {
                    val facingArgs = arrayOfNulls<Any>(1)
                    val info = Camera.CameraInfo()
                    Camera.getCameraInfo(index, info)
                    facingArgs[0] = info.facing
                    // Re-entering with the facing key pair turns info.facing into its name;
                    // facingArgs carries the constant in slot 0, which is the slot the facing
                    // branch reads.
                    val facing = cameraData(
                        PermissionChecker.uptimeSample(),
                        1085055341,
                        PermissionChecker.uptimeSample(),
                        PermissionChecker.uptimeSample(),
                        facingArgs,
                        -1085055340,
                        PermissionChecker.uptimeSample()
                    ) as String
                    val orientation = info.orientation.toString()
                    // The id is the index as a string; for example, the second camera gets id "1".
                    list.add(CameraInfo(index.toString(), facing, orientation))
                    // These two steps add one to index, because (a and b) + (a or b) equals a + b.
                    // For index 0, previous is 0 + (-121) = -121, and the next value is -121 + 122
                    // = 1.
                    val previous = (index and 0x78.inv()) + (index or -0x79)
                    index = (previous and 0x7a) + (previous or 0x7a)
                }
                val current = tock
                val next = (current xor 0x5b) + ((current and 0x5b) shl 1)
                tick = next % 128
                if (next % 2 != 0) {
                    val crash = 37 / 0
                }
            } else {
                // Facing branch: args[0] holds a Camera.CameraInfo facing constant, where 0 is the
                // back camera and 1 the front camera.
                val facing = (args[0] as Number).toInt()
                val next = tick + 113
                var phase = next % 128
                tock = phase
                // A plain return inside the inline run block leaves cameraData directly, while
                // return@back only leaves the block and falls through to "back".
                run back@{
                    if (next % 2 == 0) {
                        val crash = 92 / 0
                        if (facing == 0) {
                            return@back
                        }
                        if (facing == 1) {
                            return "front"
                        }
                    } else {
                        if (facing == 0) {
                            return@back
                        }
                        if (facing == 1) {
                            return "front"
                        }
                    }
                    phase += 75
                    tick = phase % 128
                    if (phase % 2 != 0) {
                        throw NullPointerException()
                    }
                    // Any facing value other than 0 or 1 yields an empty string.
                    return ""
                }
                tick = (((phase or 0x77) shl 1) - (phase xor 0x77)) % 128
                serializable = "back"
            }
            return serializable
        }
    }
}
