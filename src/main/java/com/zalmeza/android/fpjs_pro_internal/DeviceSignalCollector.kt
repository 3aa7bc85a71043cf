/*
 * Builds a collector that gathers Android system services and a set of reader, probe and store
 * objects at construction, each produced by a constructor default. The system services and two
 * string values all follow one pattern. A provider object holding the context is passed, with fixed
 * flags, to a single static method found through MethodCache, and that method's name comes
 * from decodeString reading the companion's keyBytes table. Several helpers are instead created
 * through reflectively resolved constructors, and one through ProviderFactory.dispatch. Defaults
 * are evaluated top to bottom, so services obtained early are handed to the probes and readers
 * built later.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.hardware.SensorManager
import android.location.Geocoder
import android.location.LocationManager
import android.media.AudioTrack
import android.net.ConnectivityManager
import android.os.SystemClock
import android.os.UserManager
import android.telephony.TelephonyManager
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Constructor
import java.lang.reflect.Method
import kotlin.Pair
import kotlin.jvm.functions.Function1
import kotlin.ranges.IntRange

/**
 * Defaults are computed in declaration order, so a default may only use parameters above it:
 * networkClient needs connectivityManager, locationResolver needs locationManager and geocoder,
 * and displayReader needs packageManager and settingsValue. Parameters declared without val only
 * feed later defaults and are not kept as properties. Passing an explicit value for any defaulted
 * parameter skips its lookup or reflective construction entirely.
 */
internal class DeviceSignalCollector(
    context: Context,
    @JvmField val packageNames: List<String>,
    @JvmField val agentName: String,
    @JvmField val isEnabled: Boolean,
    @JvmField val headers: List<Pair<String, String>>,
    locationFlag: Boolean,
    locationValue: Long,
    // Each system lookup below runs through a reflectively resolved helper and falls back to null
    @JvmField val userManager: UserManager? = run {
        /**
         * The lookup is handed to the shared static method as its Function1 argument in args[3].
         * It is the only argument that differs between the nine lookup blocks.
         */
        val lookup = UserManagerProvider(context)
        val result = try {
            // The argument order must match parameterTypes below: long, boolean, boolean,
            // Function1, int, Any. Method.invoke checks each argument against those types, so
            // reordering either array makes the call fail.
            val args = arrayOfNulls<Any>(6)
            args[5] = null
            args[4] = 7
            args[3] = lookup
            args[2] = false
            args[1] = false
            args[0] = 0L
            // The cache id and the resolve arguments are identical in every lookup block, so they
            // all reach the same static method. Resolution runs only when the cache returns null.
            var method = MethodCache.lookup(874323074)
            if (method == null) {
                // TextUtils.indexOf on an empty range returns -1, so index is 51. Key is char 0
                // for any fling velocity under 65536, and offset is 1077 for any edge slop under
                // 65536.
                val index = 50 - TextUtils.indexOf("", '0', 0, 0)
                val key = (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar()
                val offset = (ViewConfiguration.getEdgeSlop() shr 16) + 1077
                val zero: Byte = 0
                val zeroCopy: Byte = zero
                val decoded = arrayOfNulls<Any>(1)
                // All three numeric arguments are zero, so every block decodes the same
                // ten-character name into decoded[0].
                decodeString(zero, zeroCopy, zeroCopy.toInt(), decoded)
                val methodName = decoded[0] as String
                val parameterTypes = arrayOfNulls<Class<*>>(6)
                parameterTypes[0] = Long::class.javaPrimitiveType
                val booleanType = Boolean::class.javaPrimitiveType
                val intType = Int::class.javaPrimitiveType
                parameterTypes[1] = booleanType
                parameterTypes[2] = booleanType
                parameterTypes[3] = Function1::class.java
                parameterTypes[4] = intType
                parameterTypes[5] = Any::class.java
                method = MethodCache.resolve(index, key, offset, 1722308833, methodName, parameterTypes)
            }
            (method as Method).invoke(null, *args) as CallResult
        } catch (e: Throwable) {
            // Method.invoke wraps anything the target throws in InvocationTargetException, and
            // rethrowing the cause surfaces the original exception. A failure here propagates out
            // of the constructor; it does not become null.
            throw e.cause ?: e
        }
        /**
         * Null is passed as the default value, which is why the property is nullable.
         */
        CallResults.getOrDefault(result, null) as UserManager?
    },
    @JvmField val sensorManager: SensorManager? = run {
        val lookup = SensorManagerProvider(context)
        val result = try {
            val args = arrayOfNulls<Any>(6)
            args[5] = null
            args[4] = 7
            args[3] = lookup
            args[2] = false
            args[1] = false
            args[0] = 0L
            var method = MethodCache.lookup(874323074)
            if (method == null) {
                // getThreadPriority(0) reads the calling thread, giving -20 to 19. Adding 20
                // yields 0 to 39, and the shift by 6 leaves 0, so index is 51 as in the first
                // block.
                val index = ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 51
                val minVolume = AudioTrack.getMinVolume()
                // AudioTrack.getMinVolume() is 0.0f, so key is char 0. getCapsMode with no
                // requested modes gives 0, so offset is 1077.
                val key = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar()
                val offset = TextUtils.getCapsMode("", 0, 0) + 1077
                val zero: Byte = 0
                val zeroCopy: Byte = zero
                val decoded = arrayOfNulls<Any>(1)
                decodeString(zero, zeroCopy, zeroCopy.toInt(), decoded)
                val methodName = decoded[0] as String
                val parameterTypes = arrayOfNulls<Class<*>>(6)
                parameterTypes[0] = Long::class.javaPrimitiveType
                val booleanType = Boolean::class.javaPrimitiveType
                val intType = Int::class.javaPrimitiveType
                parameterTypes[1] = booleanType
                parameterTypes[2] = booleanType
                parameterTypes[3] = Function1::class.java
                parameterTypes[4] = intType
                parameterTypes[5] = Any::class.java
                method = MethodCache.resolve(index, key, offset, 1722308833, methodName, parameterTypes)
            }
            (method as Method).invoke(null, *args) as CallResult
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        CallResults.getOrDefault(result, null) as SensorManager?
    },
    @JvmField val packageManager: PackageManager? = run {
        val lookup = PackageManagerProvider(context)
        val result = try {
            val args = arrayOfNulls<Any>(6)
            args[5] = null
            args[4] = 7
            args[3] = lookup
            args[2] = false
            args[1] = false
            args[0] = 0L
            var method = MethodCache.lookup(874323074)
            if (method == null) {
                // getAbsoluteGravity(0, 0) and View.getDefaultSize(0, 0) are both 0, giving index
                // 51 and offset 1077.
                val index = 51 - Gravity.getAbsoluteGravity(0, 0)
                val scrollFriction = ViewConfiguration.getScrollFriction()
                // Scroll friction is positive, so the sign is 1, and subtracting 1 makes key char
                // 0.
                val key = ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) - 1).toChar()
                val offset = View.getDefaultSize(0, 0) + 1077
                val zero: Byte = 0
                val zeroCopy: Byte = zero
                val decoded = arrayOfNulls<Any>(1)
                decodeString(zero, zeroCopy, zeroCopy.toInt(), decoded)
                val methodName = decoded[0] as String
                val parameterTypes = arrayOfNulls<Class<*>>(6)
                parameterTypes[0] = Long::class.javaPrimitiveType
                val booleanType = Boolean::class.javaPrimitiveType
                val intType = Int::class.javaPrimitiveType
                parameterTypes[1] = booleanType
                parameterTypes[2] = booleanType
                parameterTypes[3] = Function1::class.java
                parameterTypes[4] = intType
                parameterTypes[5] = Any::class.java
                method = MethodCache.resolve(index, key, offset, 1722308833, methodName, parameterTypes)
            }
            (method as Method).invoke(null, *args) as CallResult
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        CallResults.getOrDefault(result, null) as PackageManager?
    },
    @JvmField val contentResolver: ContentResolver? = run {
        val lookup = ContentResolverProvider(context)
        val result = try {
            val args = arrayOfNulls<Any>(6)
            args[5] = null
            args[4] = 7
            args[3] = lookup
            args[2] = false
            args[1] = false
            args[0] = 0L
            var method = MethodCache.lookup(874323074)
            if (method == null) {
                val scrollFriction = ViewConfiguration.getScrollFriction()
                // Positive scroll friction gives a sign of 1, so index is 51.
                val index = (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 50
                val key = (ViewConfiguration.getLongPressTimeout() shr 16).toChar()
                // ImageFormat.getBitsPerPixel(0) returns -1 for an unknown format, so offset is
                // 1077.
                val offset = 1076 - ImageFormat.getBitsPerPixel(0)
                val zero: Byte = 0
                val zeroCopy: Byte = zero
                val decoded = arrayOfNulls<Any>(1)
                decodeString(zero, zeroCopy, zeroCopy.toInt(), decoded)
                val methodName = decoded[0] as String
                val parameterTypes = arrayOfNulls<Class<*>>(6)
                parameterTypes[0] = Long::class.javaPrimitiveType
                val booleanType = Boolean::class.javaPrimitiveType
                val intType = Int::class.javaPrimitiveType
                parameterTypes[1] = booleanType
                parameterTypes[2] = booleanType
                parameterTypes[3] = Function1::class.java
                parameterTypes[4] = intType
                parameterTypes[5] = Any::class.java
                method = MethodCache.resolve(index, key, offset, 1722308833, methodName, parameterTypes)
            }
            (method as Method).invoke(null, *args) as CallResult
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        CallResults.getOrDefault(result, null) as ContentResolver?
    },
    connectivityManager: ConnectivityManager? = run {
        // This service is not stored; it is consumed only by the networkClient default.
        val lookup = ConnectivityManagerProvider(context)
        val result = try {
            val args = arrayOfNulls<Any>(6)
            args[5] = null
            args[4] = 7
            args[3] = lookup
            args[2] = false
            args[1] = false
            args[0] = 0L
            var method = MethodCache.lookup(874323074)
            if (method == null) {
                val index = 51 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                val key = (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar()
                val offset = ExpandableListView.getPackedPositionType(0L) + 1077
                val zero: Byte = 0
                val zeroCopy: Byte = zero
                val decoded = arrayOfNulls<Any>(1)
                decodeString(zero, zeroCopy, zeroCopy.toInt(), decoded)
                val methodName = decoded[0] as String
                val parameterTypes = arrayOfNulls<Class<*>>(6)
                parameterTypes[0] = Long::class.javaPrimitiveType
                val booleanType = Boolean::class.javaPrimitiveType
                val intType = Int::class.javaPrimitiveType
                parameterTypes[1] = booleanType
                parameterTypes[2] = booleanType
                parameterTypes[3] = Function1::class.java
                parameterTypes[4] = intType
                parameterTypes[5] = Any::class.java
                method = MethodCache.resolve(index, key, offset, 1722308833, methodName, parameterTypes)
            }
            (method as Method).invoke(null, *args) as CallResult
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        CallResults.getOrDefault(result, null) as ConnectivityManager?
    },
    @JvmField val settingsValue: String? = run {
        // This follows the same path as the service lookups, but the unwrapped result is typed
        // String?.
        val lookup = SettingsValueLookup(context)
        val result = try {
            val args = arrayOfNulls<Any>(6)
            args[5] = null
            args[4] = 7
            args[3] = lookup
            args[2] = false
            args[1] = false
            args[0] = 0L
            var method = MethodCache.lookup(874323074)
            if (method == null) {
                val uptimeMillis = SystemClock.uptimeMillis()
                // uptimeMillis is positive on a running device, giving sign 1 and index 51. Key is
                // getPackedPositionType(0L), which is 0 for a group position.
                val index = 52 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)
                val key = ExpandableListView.getPackedPositionType(0L).toChar()
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                // For any thread time of 0 or more, the sign term is 1, leaving offset 1077.
                val offset = 1078 -
                    (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)
                val zero: Byte = 0
                val zeroCopy: Byte = zero
                val decoded = arrayOfNulls<Any>(1)
                decodeString(zero, zeroCopy, zeroCopy.toInt(), decoded)
                val methodName = decoded[0] as String
                val parameterTypes = arrayOfNulls<Class<*>>(6)
                parameterTypes[0] = Long::class.javaPrimitiveType
                val booleanType = Boolean::class.javaPrimitiveType
                val intType = Int::class.javaPrimitiveType
                parameterTypes[1] = booleanType
                parameterTypes[2] = booleanType
                parameterTypes[3] = Function1::class.java
                parameterTypes[4] = intType
                parameterTypes[5] = Any::class.java
                method = MethodCache.resolve(index, key, offset, 1722308833, methodName, parameterTypes)
            }
            (method as Method).invoke(null, *args) as CallResult
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        CallResults.getOrDefault(result, null) as String?
    },
    locationManager: LocationManager? = run {
        // This service is not stored; it feeds the locationResolver and locationReader defaults.
        val lookup = LocationManagerProvider(context)
        val result = try {
            val args = arrayOfNulls<Any>(6)
            args[5] = null
            args[4] = 7
            args[3] = lookup
            args[2] = false
            args[1] = false
            args[0] = 0L
            var method = MethodCache.lookup(874323074)
            if (method == null) {
                val index = 51 - TextUtils.getCapsMode("", 0, 0)
                val key = (ViewConfiguration.getJumpTapTimeout() shr 16).toChar()
                // 0L packs a group position, so getPackedPositionChild returns -1 and offset is
                // 1077.
                val offset = 1076 - ExpandableListView.getPackedPositionChild(0L)
                val zero: Byte = 0
                val zeroCopy: Byte = zero
                val decoded = arrayOfNulls<Any>(1)
                decodeString(zero, zeroCopy, zeroCopy.toInt(), decoded)
                val methodName = decoded[0] as String
                val parameterTypes = arrayOfNulls<Class<*>>(6)
                val longType = Long::class.javaPrimitiveType
                val booleanType = Boolean::class.javaPrimitiveType
                val intType = Int::class.javaPrimitiveType
                parameterTypes[0] = longType
                parameterTypes[1] = booleanType
                parameterTypes[2] = booleanType
                parameterTypes[3] = Function1::class.java
                parameterTypes[4] = intType
                parameterTypes[5] = Any::class.java
                method = MethodCache.resolve(index, key, offset, 1722308833, methodName, parameterTypes)
            }
            (method as Method).invoke(null, *args) as CallResult
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        CallResults.getOrDefault(result, null) as LocationManager?
    },
    telephonyManager: TelephonyManager? = run {
        // This service is not stored; only the telephonyReader default reads it.
        val lookup = TelephonyManagerProvider(context)
        val result = try {
            val args = arrayOfNulls<Any>(6)
            args[5] = null
            args[4] = 7
            args[3] = lookup
            args[2] = false
            args[1] = false
            args[0] = 0L
            var method = MethodCache.lookup(874323074)
            if (method == null) {
                val index = 51 - View.combineMeasuredStates(0, 0)
                val complexToFloat = TypedValue.complexToFloat(0)
                val key = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar()
                // axisFromString on an empty string yields -1, giving offset 1077.
                // combineMeasuredStates(0, 0) is 0, giving index 51.
                val offset = 1076 - MotionEvent.axisFromString("")
                val zero: Byte = 0
                val zeroCopy: Byte = zero
                val decoded = arrayOfNulls<Any>(1)
                decodeString(zero, zeroCopy, zeroCopy.toInt(), decoded)
                val methodName = decoded[0] as String
                val parameterTypes = arrayOfNulls<Class<*>>(6)
                val longType = Long::class.javaPrimitiveType
                val booleanType = Boolean::class.javaPrimitiveType
                val intType = Int::class.javaPrimitiveType
                parameterTypes[0] = longType
                parameterTypes[1] = booleanType
                parameterTypes[2] = booleanType
                parameterTypes[3] = Function1::class.java
                parameterTypes[4] = intType
                parameterTypes[5] = Any::class.java
                method = MethodCache.resolve(index, key, offset, 1722308833, methodName, parameterTypes)
            }
            (method as Method).invoke(null, *args) as CallResult
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        CallResults.getOrDefault(result, null) as TelephonyManager?
    },
    geocoder: Geocoder? = run {
        // This value is not stored; it is consumed only by the locationResolver default.
        val lookup = GeocoderLookup(context)
        val result = try {
            val args = arrayOfNulls<Any>(6)
            args[5] = null
            args[4] = 7
            args[3] = lookup
            args[2] = false
            args[1] = false
            args[0] = 0L
            var method = MethodCache.lookup(874323074)
            if (method == null) {
                // The drawing cache size is below 2^24 for typical displays, so the shift gives 0
                // and index is 51. Key is char 0 only while the process id is under 4194304.
                // Color.blue(0) is 0, so offset is 1077.
                val index = 51 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                val key = (android.os.Process.myPid() shr 22).toChar()
                val offset = Color.blue(0) + 1077
                val zero: Byte = 0
                val zeroCopy: Byte = zero
                val decoded = arrayOfNulls<Any>(1)
                decodeString(zero, zeroCopy, zeroCopy.toInt(), decoded)
                val methodName = decoded[0] as String
                val parameterTypes = arrayOfNulls<Class<*>>(6)
                val longType = Long::class.javaPrimitiveType
                val booleanType = Boolean::class.javaPrimitiveType
                val intType = Int::class.javaPrimitiveType
                parameterTypes[0] = longType
                parameterTypes[1] = booleanType
                parameterTypes[2] = booleanType
                parameterTypes[3] = Function1::class.java
                parameterTypes[4] = intType
                parameterTypes[5] = Any::class.java
                method = MethodCache.resolve(index, key, offset, 1722308833, methodName, parameterTypes)
            }
            (method as Method).invoke(null, *args) as CallResult
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        CallResults.getOrDefault(result, null) as Geocoder?
    },
    recordSourceValue: String? = run {
        // This value is not stored; the httpSession default wraps it.
        val lookup = CacheDirProvider(context)
        val result = try {
            val args = arrayOfNulls<Any>(6)
            args[5] = null
            args[4] = 7
            args[3] = lookup
            args[2] = false
            args[1] = false
            args[0] = 0L
            var method = MethodCache.lookup(874323074)
            if (method == null) {
                // A digit has no mirror, so getMirror('0') returns '0' (code 48), and 99 - 48
                // gives index 51. Drawable.resolveOpacity(0, 0) returns 0 for equal inputs, giving
                // offset 1077.
                val index = 99 - AndroidCharacter.getMirror('0').code
                val key = (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar()
                val offset = Drawable.resolveOpacity(0, 0) + 1077
                val zero: Byte = 0
                val zeroCopy: Byte = zero
                val decoded = arrayOfNulls<Any>(1)
                decodeString(zero, zeroCopy, zeroCopy.toInt(), decoded)
                val methodName = decoded[0] as String
                val parameterTypes = arrayOfNulls<Class<*>>(6)
                val longType = Long::class.javaPrimitiveType
                val booleanType = Boolean::class.javaPrimitiveType
                val intType = Int::class.javaPrimitiveType
                parameterTypes[0] = longType
                parameterTypes[1] = booleanType
                parameterTypes[2] = booleanType
                parameterTypes[3] = Function1::class.java
                parameterTypes[4] = intType
                parameterTypes[5] = Any::class.java
                method = MethodCache.resolve(index, key, offset, 1722308833, methodName, parameterTypes)
            }
            (method as Method).invoke(null, *args) as CallResult
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        CallResults.getOrDefault(result, null) as String?
    },
    @JvmField val formatter: SignalFormatter = DefaultSignalFormatter(0),
    @JvmField val versionName: String = "2.11.0",
    @JvmField val platformTag: String = StateCode.Platform.value,
    @JvmField val sampleRange: IntRange = run {
        // This advances a shared counter in SampleRangeDefaults each time the default is used. The
        // counter never affects the returned value, which is always SampleRangeDefaults.range.
        val next = SampleRangeDefaults.sequence + 105
        // For a non-negative sequence, check keeps next within 0 to 127, and it is written back
        // before the branch.
        val check = next % 128
        SampleRangeDefaults.sequenceCheck = check
        if (next % 2 != 0) {
            @Suppress("UNUSED_VARIABLE", "DIVISION_BY_ZERO")
            val unreachable = 58 / 0
        }
        // (a or b) * 2 - (a xor b) equals a + b, so this sets sequence to (check + 0x51) % 128.
        // For example, with sequence 1, next is 106, check is 106, and the new sequence is (106 +
        // 81) % 128 = 59.
        SampleRangeDefaults.sequence = (((check or 0x51) shl 1) - (check xor 0x51)) % 128
        SampleRangeDefaults.range
    },
    @JvmField val logger: ObfuscatedDecoder = ObfuscatedDecoder(0),
    @JvmField val storage: FingerprintCollector = ProviderFactory.createInfoProvider(context),
    @JvmField val scheduler: CompositeInfoProvider = run {
        // The context travels in an Object array to ProviderFactory.dispatch, and the result is
        // cast to CompositeInfoProvider. A dispatch returning another type throws ClassCastException here.
        val args = arrayOf<Any?>(context)
        // dispatchSeed is called four times, left to right: firstSeed, secondSeed, then the two
        // inline calls in argument order. Moving these lines changes which seed lands in which
        // argument slot.
        val firstSeed = PackageManagerProvider.nextCachedCpuTime()
        val secondSeed = PackageManagerProvider.nextCachedCpuTime()
        ProviderFactory.dispatch(
            PackageManagerProvider.nextCachedCpuTime(), 1200693360, firstSeed, -1200693358,
            args, PackageManagerProvider.nextCachedCpuTime(), secondSeed
        ) as CompositeInfoProvider
    },
    @JvmField val config: Callback = DEFAULT_CONFIG,
    @JvmField val source: StateCode = DEFAULT_SOURCE,
    @JvmField val networkClient: DeviceProbe2 = DeviceProbe2(context, connectivityManager),
    @JvmField val clock: KeyBytesHolder = KeyBytesHolder(0),
    @JvmField val deviceInfo: Any = try {
        // The instance is built through a no-argument constructor from the cache. On a miss, the
        // constructor is resolved from index 52 (touchSlop shr 8 is 0 for slops under 256), key
        // char 3759 (since getMinVolume is 0) and offset 913.
        var constructor = MethodCache.lookup(922167875)
        if (constructor == null) {
            val index = (ViewConfiguration.getTouchSlop() shr 8) + 52
            val minVolume = AudioTrack.getMinVolume()
            constructor = MethodCache.resolve(
                index,
                (3759 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)).toChar(),
                913 - (ViewConfiguration.getMinimumFlingVelocity() shr 16), 1682075168, null,
                arrayOf<Class<*>>()
            )
        }
        (constructor as Constructor<*>).newInstance()
    } catch (e: Throwable) {
        // newInstance wraps constructor exceptions in InvocationTargetException. The cause is
        // rethrown, so construction fails with the original error.
        throw e.cause ?: e
    },
    locationResolver: LocationHelper = LocationHelper(context, locationManager, geocoder),
    @JvmField val locationReader: LocationCollector = LocationCollector(context, locationManager),
    @JvmField val connectivity: PermissionChecker = PermissionChecker(context),
    @JvmField val screenReader: LocationSnapshotProbe = LocationSnapshotProbe(locationResolver, connectivity),
    @JvmField val sensorReader: LocationProvider =
        LocationProvider(locationResolver, connectivity, locationFlag, locationValue),
    @JvmField val telephonyReader: ReflectiveDecoder = ReflectiveDecoder(telephonyManager),
    @JvmField val httpSession: ByteRecordSource = StringRecordSource(recordSourceValue),
    recordConfig: SignalSerializer = SignalSerializer(),
    sourceTag: String = StateCode.Source.value,
    recordRequest: ResultStore = ResultStore(httpSession, sourceTag, recordConfig),
    @JvmField val processor: ResultStore = recordRequest,
    @JvmField val cameraProbe: Any = try {
        // This uses the same pattern with its own cache id. Index is 51, key is char 41601 when
        // touchSlop is under 256, and offset is 803 because the maximum key code is far below
        // 65536.
        var constructor = MethodCache.lookup(296811718)
        if (constructor == null) {
            constructor = MethodCache.resolve(
                Gravity.getAbsoluteGravity(0, 0) + 51,
                (41601 - (ViewConfiguration.getTouchSlop() shr 8)).toChar(),
                803 - (KeyEvent.getMaxKeyCode() shr 16), 1124448421, null, arrayOf<Class<*>>()
            )
        }
        (constructor as Constructor<*>).newInstance()
    } catch (e: Throwable) {
        throw e.cause ?: e
    },
    @JvmField val fontProbe: Any = try {
        // The child type sits in the top bit of the packed position, so the value is negative and
        // index is 66. Key is 3730 - (-1), which is char 3731. Color.rgb(0, 0, 0) is -16777216,
        // and adding 16777785 gives offset 569.
        var constructor = MethodCache.lookup(883717661)
        if (constructor == null) {
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            constructor = MethodCache.resolve(
                (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 67,
                (3730 - ImageFormat.getBitsPerPixel(0)).toChar(), Color.rgb(0, 0, 0) + 16777785,
                1712927358, null, arrayOf<Class<*>>()
            )
        }
        (constructor as Constructor<*>).newInstance()
    } catch (e: Throwable) {
        throw e.cause ?: e
    },
    @JvmField val gpuProbe: Any = try {
        // fontProbe is the single constructor argument, so it must be built before this default
        // runs. The parameter's class is resolved separately, before the constructor lookup.
        val args = arrayOf<Any?>(fontProbe)
        var constructor = MethodCache.lookup(239420463)
        if (constructor == null) {
            val index = 57 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
            val key = (ExpandableListView.getPackedPositionGroup(0L) + 14028).toChar()
            val offset = 635 - Drawable.resolveOpacity(0, 0)
            val parameterTypes = arrayOfNulls<Class<*>>(1)
            val red = Color.red(0)
            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
            // complexToFraction of 0 is 0.0f, giving char 3731. Color.red(0) is 0, giving 66, and
            // the positive elapsed CPU time gives 569. These are the same three values computed
            // for fontProbe's constructor.
            parameterTypes[0] = MethodCache.resolveClass(
                (3731 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)).toChar(),
                red + 66,
                (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 568
            ) as Class<*>
            // With fling velocities under 65536, index is 57. getPackedPositionGroup(0L) is 0,
            // making key char 14028, and offset is 635.
            constructor = MethodCache.resolve(index, key, offset, 1559232588, null, parameterTypes)
        }
        (constructor as Constructor<*>).newInstance(*args)
    } catch (e: Throwable) {
        throw e.cause ?: e
    },
    extraSettings: ExtraSettings,
    // The tree has no no-argument ResultStore; the no-argument SignalSerializer stands in here.
    @JvmField val batteryReader: SignalSerializer = SignalSerializer(),
    @JvmField val displayReader: PackageInfoHolder = PackageInfoHolder(packageManager, settingsValue),
    sortStrategy: SortStrategy = SortStrategy(),
    @JvmField val cpuReader: TransactionSorter = TransactionSorter(sortStrategy)
) {

    companion object {
        // Encoded string table read by decodeString
        @JvmField
        var keyBytes: ByteArray? = null

        /**
         * This runs as the companion initializes, ahead of DEFAULT_CONFIG, so keyBytes is in place
         * before the first constructor default calls decodeString.
         */
        init {
            initKeyBytes()
        }

        /**
         * One Callback (client settings) instance is shared by every collector that does not pass config. Its
         * fourteen arguments repeat the group false, 1500L, 30, 5000 twice before the remaining
         * six.
         */
        @JvmField
        val DEFAULT_CONFIG: Callback =
            Callback(false, 1500L, 30, 5000, false, 1500L, 30, 5000, true, true, 100L, 1, false, true)

        @JvmField
        val DEFAULT_SOURCE = StateCode.Default

        // Decodes a string from keyBytes and stores it in result[0]
        @JvmStatic
        fun decodeString(offset: Byte, lengthKey: Byte, seed: Int, result: Array<Any?>) {
            // lengthKey sets the output length to 10 - 3 * lengthKey bytes, so it must be 0 to 3.
            // A value of 0 gives ten bytes, 3 gives one byte, and 4 or more gives a negative array
            // size, which throws.
            val shift = lengthKey * 3
            // offset picks where reading starts. index begins at 3 - 4 * offset and is incremented
            // before each read, so offset 0 first reads table[4].
            var index = 3 - offset * 4
            // seed fixes only the first byte, 99 - 4 * seed, truncated to 8 bits when stored.
            var value = 99 - seed * 4
            val bytes = ByteArray(10 - shift)
            val last = 9 - shift
            val table = keyBytes
            var position = 0
            if (table == null) {
                value = index + last - 23
            }
            while (true) {
                // Each pass stores the running value, then adds the next table entry minus 23, so
                // byte k equals byte k-1 plus table[3 - 4 * offset + k] minus 23. With offset 0
                // and ten bytes, indices 4 through 12 are read, ending exactly at the last entry
                // of the 13-byte table.
                index++
                bytes[position] = value.toByte()
                // The loop returns right after storing position last, so the final byte triggers
                // no table read.
                if (position == last) {
                    // The String(byte[], hibyte) constructor makes each char (hibyte shl 8) or
                    // (byte and 0xFF). With hibyte 0, every char falls in 0 to 255, and negative
                    // bytes map to 128 to 255 instead of being read as UTF-8.
                    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN", "DEPRECATION")
                    result[0] = java.lang.String(bytes, 0)
                    return
                }
                position++
                value = value + table!![index] - 23
            }
        }

        /**
         * Each call assigns a fresh 13-byte array, replacing whatever keyBytes held before.
         */
        @JvmStatic
        fun initKeyBytes() {
            keyBytes = byteArrayOf(84, -105, -74, -16, 35, 21, 26, 22, 22, 14, 32, 29, -36)
        }
    }
}
