/*
 * Assembles a FingerprintCollector from eight info providers and builds single providers on
 * request. createInfoProvider constructs some providers directly and asks dispatch for the memory,
 * sensor, input-device and basic ones, passing uptime samples as noise. dispatch feeds its
 * arguments to Arith.Ops.mix and Selector.select and switches on the number returned. Several
 * steps get an Android system object by running a small lambda through a static Method found via
 * MethodCache, then turn a Result.Failure return into null, so providers receive nullable
 * managers. Both methods read and rewrite the shared routeState and routeSeed, and some steps
 * throw when a derived sum has the wrong parity.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zalmeza.android.fpjs_pro_internal

import android.app.ActivityManager
import android.content.ContentResolver
import android.content.Context
import android.hardware.SensorManager
import android.hardware.input.InputManager
import android.media.AudioTrack
import android.os.StatFs
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import kotlin.jvm.functions.Function0

object ProviderFactory {
    /**
     * Holds the last derived step value, reduced modulo 128 wherever this object writes it; later
     * steps fold it back into routeSeed.
     */
    @JvmField
    var routeState = 0

    /**
     * Starts at 1; steps add a fixed offset to it and the parity of that sum decides whether the
     * step throws, so its value at call time matters.
     */
    @JvmField
    var routeSeed = 1

    /**
     * The expression is fixed: 1 or 0x65 is 101, shifted left it is 202, 1 xor 0x65 is 100, and
     * 202 - 100 = 102 is even, so the exception is never thrown.
     */
    init {
        if ((((1 or 0x65) shl 1) - (1 xor 0x65)) % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * Builds the providers in turn and passes all eight to FingerprintCollector; the dispatch
     * calls run inline, so they see and update routeState and routeSeed between the steps here.
     */
    @JvmStatic
    fun createInfoProvider(context: Context): FingerprintCollector {
        val cpuInfo = CpuInfoCollector()
        val firstStep = routeSeed + 75
        routeState = firstStep % 128
        // With routeSeed at its initial 1 the sum is 76, so routeState becomes 76 and nothing is
        // thrown; an even routeSeed would make the sum odd and abort construction with
        // NullPointerException.
        if (firstStep % 2 != 0) {
            throw NullPointerException()
        }
        val memoryArgs = arrayOf<Any?>(context)
        val memoryNoise = UptimeCache.getUptime()
        val memorySaltNoise = UptimeCache.getUptime()
        // Only key and keyPair are constants; noise, keyNoise, salt and saltNoise are uptime
        // samples. The cast throws ClassCastException if the branch chosen returns some other
        // type.
        val memoryInfo = dispatch(
            UptimeCache.getUptime(), -292671796, memoryNoise, 292671801, memoryArgs,
            UptimeCache.getUptime(), memorySaltNoise
        ) as MemoryInfoProvider
        val sensorArgs = arrayOf<Any?>(context)
        val sensorNoise = UptimeCache.getUptime()
        val sensorSaltNoise = UptimeCache.getUptime()
        // Branch 3 of dispatch returns the SensorInfoProvider that this cast expects.
        val sensorInfo = dispatch(
            UptimeCache.getUptime(), 777302853, sensorNoise, -777302850, sensorArgs,
            UptimeCache.getUptime(), sensorSaltNoise
        ) as SensorInfoProvider
        val inputArgs = arrayOf<Any?>(context)
        val inputNoise = UptimeCache.getUptime()
        val inputSaltNoise = UptimeCache.getUptime()
        // Branch 4 of dispatch returns the InputDeviceInfoProvider that this cast expects.
        val inputInfo = dispatch(
            UptimeCache.getUptime(), 642230159, inputNoise, -642230155, inputArgs,
            UptimeCache.getUptime(), inputSaltNoise
        ) as InputDeviceInfoProvider
        val displayInfo = DisplayInfo(context)
        val secondStep = routeSeed + 125
        routeState = secondStep % 128
        // Dispatch branches 3, 4 and 5 leave routeSeed alone, so with the initial 1 the sum is
        // 126, even, and routeState becomes 126.
        if (secondStep % 2 != 0) {
            throw NullPointerException()
        }
        // Empty argument array: branch 1 of dispatch never reads args, whereas every other branch
        // reads args[0] as a Context.
        val basicArgs = arrayOf<Any?>()
        val basicNoise = UptimeCache.getUptime()
        val basicSaltNoise = UptimeCache.getUptime()
        val basicInfo = dispatch(
            UptimeCache.getUptime(), 1749151288, basicNoise, -1749151287, basicArgs,
            UptimeCache.getUptime(), basicSaltNoise
        ) as BasicInfoProvider
        val managerLambda = ActivityManagerLambda(context)
        // Runs the lambda through a helper that is looked up reflectively and yields a Result
        val result: Any? = try {
            // Matches the parameter types given to resolve: a zero Long, two false flags, the
            // lambda as a Function0, the Int 7 and a null Object.
            val invokeArgs = arrayOf<Any?>(0L, false, false, managerLambda, 7, null)
            // MethodCache.lookup is tried first, and resolve runs only when it yields null.
            var method = MethodCache.lookup(-1143857645)
            if (method == null) {
                // complexToFloat(0) is 0.0, so first is 52; combineMeasuredStates(0, 0) is 0, so
                // the marker is char 0; and the jump-tap timeout shifted right 16 is 0, so third
                // is 1803. Every call site in this file reaches the same 52, char 0, 1803 triple
                // through different calls.
                val complexToFloat = TypedValue.complexToFloat(0)
                val first = 52 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
                val marker = View.combineMeasuredStates(0, 0).toChar()
                val third = 1803 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                method = MethodCache.resolve(
                    first, marker, third, -379102608, "vD14832N6715",
                    arrayOf<Class<*>>(
                        Long::class.java, Boolean::class.java, Boolean::class.java,
                        Function0::class.java, Int::class.java, Any::class.java
                    )
                )
            }
            (method as Method).invoke(null, *invokeArgs)
        } catch (e: Throwable) {
            // Method.invoke wraps exceptions thrown by the helper in InvocationTargetException;
            // rethrowing its cause surfaces the helper's own exception, and failures without a
            // cause are rethrown unchanged.
            throw e.cause ?: e
        }
        // A Result.Failure return becomes null, so ActivityManagerInfoProvider must cope with a
        // missing ActivityManager.
        val manager = (if (result is Result.Failure) null else result) as ActivityManager?
        val activityInfo = ActivityManagerInfoProvider(manager)
        val defaultInfo = DefaultInfoProvider(0)
        // With routeState 126 from the second step the new seed is (126 + 47) % 128 = 45. An odd
        // seed keeps both parity checks passing on the next call, since odd plus 75 or 125 is
        // even.
        routeSeed = (routeState + 47) % 128
        val collector = FingerprintCollector(
            cpuInfo,
            memoryInfo,
            sensorInfo,
            inputInfo,
            displayInfo,
            basicInfo,
            activityInfo,
            defaultInfo
        )
        UptimeCache.getUptime()
        UptimeCache.getUptime()
        return collector
    }

    /**
     * Builds one provider; which one is derived from the mixed numeric arguments.
     */
    @JvmStatic
    fun dispatch(
        noise: Int,
        key: Int,
        keyNoise: Int,
        keyPair: Int,
        args: Array<Any?>,
        salt: Int,
        saltNoise: Int
    ): Any {
        // The three terms are bitwise functions of key, keyNoise and keyPair alone. They feed the
        // polynomial arguments of Selector.select, where every product wraps around on Int
        // overflow.
        val notPair = keyPair.inv()
        val notNoise = keyNoise.inv()
        val noiseOrKey = notNoise or key
        // By De Morgan, firstTerm equals (keyPair and keyNoise) or (keyPair and not key) or
        // (keyNoise and not key).
        val firstTerm = (notPair or notNoise).inv() or (notPair or key).inv() or noiseOrKey.inv()
        val notKey = key.inv()
        // Expanded, secondTerm is (key and not keyNoise and not keyPair) or (key and keyNoise and
        // keyPair) or (keyNoise and not key and not keyPair).
        val secondTerm = (keyNoise or (notKey or keyPair)).inv() or
            (notPair or notKey or notNoise).inv() or
            (noiseOrKey or keyPair).inv()
        // thirdTerm keeps the bits that are set in key and keyNoise but clear in keyPair.
        val thirdTerm = (notKey or notNoise or keyPair).inv()
        // Passes salt, a fixed constant and a sum built from noise, key, keyPair and saltNoise to
        // Arith.Ops.mix. The result is used twice: as select's first argument and inside its last
        // polynomial.
        val mixed = Arith.Ops.mix(salt, 1542423572, -973178360 * noise + (key + keyPair + saltNoise))
        val branch = Selector.select(
            mixed,
            -1138819072,
            779328756 * salt + (2145288392 * noise + (-490822951 * saltNoise
                + (thirdTerm * 997 + (secondTerm * 997 + (firstTerm * -997 + (keyPair * -490821954
                + (key * -490823948 + 944362368))))))),
            1440284672,
            196542464 * mixed + (-1275068416 * salt + (1207959552 * noise + (-922746880 * saltNoise
                + (735226349 * thirdTerm + (secondTerm * 735226349 + (-735226349 * firstTerm
                + (-187520530 * keyPair + (-1657973228 * key - 1073741824))))))))
        )
        // Only 1 to 5 have their own branches; every other value, including 0 and negatives, takes
        // the else branch. Callers cast the returned Any, so the branch chosen decides whether
        // their cast succeeds.
        when (branch) {
            1 -> {
                val basicSource = BasicInfoSource(0)
                val next = routeSeed + 15
                routeState = next % 128
                // With routeSeed 1 the sum is 16, even, so routeState becomes 16 and the source is
                // returned. An even routeSeed gives an odd sum, and the integer division by zero
                // then throws ArithmeticException.
                if (next % 2 != 0) {
                    @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
                    val failure = 90 / 0
                }
                return basicSource
            }
            2 -> {
                // args[0] must be a Context here and in branches 3, 4, 5 and else; an empty args
                // array throws ArrayIndexOutOfBoundsException.
                val context = args[0] as Context
                val resolverLambda = ContentResolverSupplier(context)
                val result: Any? = try {
                    val invokeArgs = arrayOf<Any?>(0L, false, false, resolverLambda, 7, null)
                    var method = MethodCache.lookup(-1143857645)
                    if (method == null) {
                        // With zero inputs and the platform's default minimum volume and fade
                        // duration, these come to 52, char 0 and 1803 again.
                        val first = Gravity.getAbsoluteGravity(0, 0) + 52
                        val minVolume = AudioTrack.getMinVolume()
                        val marker = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar()
                        val third = 1803 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                        method = MethodCache.resolve(
                            first, marker, third, -379102608, "vD14832N6715",
                            arrayOf<Class<*>>(
                                Long::class.java, Boolean::class.java, Boolean::class.java,
                                Function0::class.java, Int::class.java, Any::class.java
                            )
                        )
                    }
                    (method as Method).invoke(null, *invokeArgs)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // A Result.Failure return leaves ContentResolverSource with a null resolver.
                val resolver = (if (result is Result.Failure) null else result) as ContentResolver?
                val resolverSource = ContentResolverSource(resolver)
                val resolverArgs = arrayOf<Any?>(context)
                val resolverNoise = UptimeCache.getUptime()
                val resolverSaltNoise = UptimeCache.getUptime()
                // Recurses into dispatch with a fixed key pair and the same Context. The cast
                // expects the ContentResolverInfoProvider that the else branch builds.
                val resolverInfo = dispatch(
                    UptimeCache.getUptime(), -295677792, resolverNoise, 295677792, resolverArgs,
                    UptimeCache.getUptime(), resolverSaltNoise
                ) as ContentResolverInfoProvider
                val extraSource = ExtraInfoSource()
                val state = routeState
                val composite = CompositeInfoProvider(resolverSource, resolverInfo, extraSource)
                // routeState is read after the recursive call, so any value that call wrote is
                // what feeds the new seed, (state + 43) % 128.
                routeSeed = (state + 43) % 128
                return composite
            }
            3 -> {
                val context = args[0] as Context
                val sensorLambda = SensorManagerLambda(context)
                val result: Any? = try {
                    val invokeArgs = arrayOf<Any?>(0L, false, false, sensorLambda, 7, null)
                    var method = MethodCache.lookup(-1143857645)
                    if (method == null) {
                        // Maximum fling velocity shifted right 16 is 0, getMaxVolume() is 1.0 so
                        // the marker is 1 - 1 = 0, and getDeadChar(0, 0) is 0, giving 52, char 0,
                        // 1803.
                        val first = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 52
                        val maxVolume = AudioTrack.getMaxVolume()
                        val marker = ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) - 1).toChar()
                        val third = 1803 - KeyEvent.getDeadChar(0, 0)
                        method = MethodCache.resolve(
                            first, marker, third, -379102608, "vD14832N6715",
                            arrayOf<Class<*>>(
                                Long::class.java, Boolean::class.java, Boolean::class.java,
                                Function0::class.java, Int::class.java, Any::class.java
                            )
                        )
                    }
                    (method as Method).invoke(null, *invokeArgs)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // SensorInfoProvider receives null when the helper reports Result.Failure.
                val manager = (if (result is Result.Failure) null else result) as SensorManager?
                return SensorInfoProvider(manager)
            }
            4 -> {
                val context = args[0] as Context
                val inputLambda = InputManagerLambda(context)
                val result: Any? = try {
                    val invokeArgs = arrayOf<Any?>(0L, false, false, inputLambda, 7, null)
                    var method = MethodCache.lookup(-1143857645)
                    if (method == null) {
                        // Edge slop and tap timeout shifted right 16 are 0, and the positive
                        // scroll friction gives 1 - 1 = 0, so the triple is again 52, char 0,
                        // 1803.
                        val first = (ViewConfiguration.getEdgeSlop() shr 16) + 52
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val marker =
                            (1 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar()
                        val third = (ViewConfiguration.getTapTimeout() shr 16) + 1803
                        method = MethodCache.resolve(
                            first, marker, third, -379102608, "vD14832N6715",
                            arrayOf<Class<*>>(
                                Long::class.java, Boolean::class.java, Boolean::class.java,
                                Function0::class.java, Int::class.java, Any::class.java
                            )
                        )
                    }
                    (method as Method).invoke(null, *invokeArgs)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val manager = (if (result is Result.Failure) null else result) as InputManager?
                return InputDeviceInfoProvider(manager)
            }
            5 -> {
                val context = args[0] as Context
                @Suppress("UNUSED_VARIABLE")
                val holder = MemoryInfoProviderImpl.holder
                // This branch makes three helper calls in sequence: one for the ActivityManager,
                // one for a StatFs from StatFsLambda and one for a StatFs from
                // ContextStatFsLambda. Each call turns its own Result.Failure into null.
                val managerLambda = ActivityManagerLambda(context)
                val managerResult: Any? = try {
                    val invokeArgs = arrayOf<Any?>(0L, false, false, managerLambda, 7, null)
                    var method = MethodCache.lookup(-1143857645)
                    if (method == null) {
                        val first = 52 - View.MeasureSpec.getSize(0)
                        val marker = View.getDefaultSize(0, 0).toChar()
                        val third = 1802 - TextUtils.lastIndexOf("", '0', 0)
                        method = MethodCache.resolve(
                            first, marker, third, -379102608, "vD14832N6715",
                            arrayOf<Class<*>>(
                                Long::class.java, Boolean::class.java, Boolean::class.java,
                                Function0::class.java, Int::class.java, Any::class.java
                            )
                        )
                    }
                    (method as Method).invoke(null, *invokeArgs)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val manager = (if (managerResult is Result.Failure) null else managerResult) as ActivityManager?
                val statFsLambda = StatFsLambda
                val statFsResult: Any? = try {
                    val invokeArgs = arrayOf<Any?>(0L, false, false, statFsLambda, 7, null)
                    var method = MethodCache.lookup(-1143857645)
                    if (method == null) {
                        val first = 52 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                        val marker = (ExpandableListView.getPackedPositionChild(0L) + 1).toChar()
                        val third = 1803 - TextUtils.indexOf("", "", 0, 0)
                        method = MethodCache.resolve(
                            first, marker, third, -379102608, "vD14832N6715",
                            arrayOf<Class<*>>(
                                Long::class.java, Boolean::class.java, Boolean::class.java,
                                Function0::class.java, Int::class.java, Any::class.java
                            )
                        )
                    }
                    (method as Method).invoke(null, *invokeArgs)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val statFs = (if (statFsResult is Result.Failure) null else statFsResult) as StatFs?
                val contextStatFsLambda = ContextStatFsLambda(context)
                val contextStatFsResult: Any? = try {
                    val invokeArgs = arrayOf<Any?>(0L, false, false, contextStatFsLambda, 7, null)
                    var method = MethodCache.lookup(-1143857645)
                    if (method == null) {
                        // Touch slop shifted right 8 and edge slop shifted right 16 are 0, and
                        // complexToFraction(0, ...) is 0.0, so the triple is 52, char 0, 1803.
                        val first = (ViewConfiguration.getWindowTouchSlop() shr 8) + 52
                        val marker = (ViewConfiguration.getEdgeSlop() shr 16).toChar()
                        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val third = 1803 -
                            (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)
                        method = MethodCache.resolve(
                            first, marker, third, -379102608, "vD14832N6715",
                            arrayOf<Class<*>>(
                                Long::class.java, Boolean::class.java, Boolean::class.java,
                                Function0::class.java, Int::class.java, Any::class.java
                            )
                        )
                    }
                    (method as Method).invoke(null, *invokeArgs)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                @Suppress("UNUSED_VARIABLE")
                val contextStatFs =
                    (if (contextStatFsResult is Result.Failure) null else contextStatFsResult) as StatFs?
                return MemoryInfoProviderImpl(manager, statFs)
            }
            else -> {
                // Reached for every branch value outside 1 to 5. Like branch 2 it obtains a
                // ContentResolver, but it returns only the ContentResolverInfoProvider.
                val context = args[0] as Context
                val resolverLambda = ResolverProvider(context)
                val result: Any? = try {
                    val invokeArgs = arrayOf<Any?>(0L, false, false, resolverLambda, 7, null)
                    var method = MethodCache.lookup(-1143857645)
                    if (method == null) {
                        // convertQuartSecToDecDegrees(0) is 0.0, getDeadChar(0, 0) is 0, and the
                        // jump-tap timeout shifted right 16 is 0, so the triple is 52, char 0,
                        // 1803.
                        val decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val first = 52 - (if (decDegrees > 0.0) 1 else if (decDegrees == 0.0) 0 else -1)
                        val marker = KeyEvent.getDeadChar(0, 0).toChar()
                        val third = 1803 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                        method = MethodCache.resolve(
                            first, marker, third, -379102608, "vD14832N6715",
                            arrayOf<Class<*>>(
                                Long::class.java, Boolean::class.java, Boolean::class.java,
                                Function0::class.java, Int::class.java, Any::class.java
                            )
                        )
                    }
                    (method as Method).invoke(null, *invokeArgs)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // A Result.Failure return leaves ContentResolverInfoProvider with a null resolver.
                val resolver = (if (result is Result.Failure) null else result) as ContentResolver?
                return ContentResolverInfoProvider(resolver)
            }
        }
    }
}
