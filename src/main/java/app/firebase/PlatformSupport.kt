/*
 * Gathers small platform helpers behind one class. Each PlatformSupport instance serves as a value
 * source, a clock, a TreeSet factory, a log sink and a no-op tracker, and its constructor type
 * picks which value get() returns. The companion holds eight ready instances, one for each type
 * from 1 to 8. It also holds standalone helpers for permission checks, a periodically refreshed
 * uid, typeface creation, null-tolerant equality, feature lookup, reading one JSON element and
 * reading a PCR timestamp from a transport-stream packet header. The counter and cachedUid fields
 * carry state from one getCachedUid call to the next.
 */
package app.firebase

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Binder
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.util.Log
import app.compose.node.LifecycleListener
import app.compose.node.MeasurementFlags
import clock.TimeSource
import com.google.android.gms.internal.measurement.E2_2
import com.google.android.gms.internal.measurement.F2_2
import com.google.android.gms.internal.measurement.R2_2
import com.google.android.gms.internal.measurement.S2_2
import com.google.android.gms.internal.measurement.Z1_2
import com.google.android.gms.internal.measurement.y2_2
import com.google.android.gms.internal.measurement.z2_2
import com.google.gson.i_2
import com.google.gson.internal.bind.TypeAdapters
import com.google.gson.internal.j
import com.google.gson.k_2
import com.google.gson.p_2
import common.AnalyticsEvent
import common.EmptyTrackerHandle
import common.Tracker
import common.TrackerHandle
import features.FeatureFlag
import features.FeatureGroups
import features.FeatureRegistry
import font.FontStyleBits
import font.FontWeight
import java.io.EOFException
import java.io.IOException
import java.util.Collections
import java.util.Objects
import java.util.TreeSet
import jsonstream.JsonMalformedException
import jsonstream.JsonTokenReader
import logging.LogSink
import parsing.ParsableByteBuffer

/**
 * type is fixed at construction and only get() reads it; every other override behaves the same for
 * all types.
 */
public class PlatformSupport(
  private val type: Int,
) : LifecycleListener, TimeSource, j<Any>, LogSink, Tracker {

  /**
   * Dispatches on type. Types 1 and 7, and every other value, cast the object at y2_2.b.a.a,
   * E2_2.b.a.a or R2_2.b.a.a and return its a(), so a wrong runtime type throws
   * ClassCastException. Types 2 to 6 each call a different getter on Z1_2.b.get().
   */
  override fun get(): Any = when (type) {
    1 -> run {
      val enabled = (y2_2.b.a.a as z2_2).a()
      enabled
    }
    2 -> run {
      val flags = MeasurementFlags.flags
      Z1_2.b.get().Z()
    }
    3 -> run {
      val flags = MeasurementFlags.flags
      Z1_2.b.get().x()
    }
    4 -> run {
      val flags = MeasurementFlags.flags
      Z1_2.b.get().e0()
    }
    5 -> run {
      val flags = MeasurementFlags.flags
      // Types 5 and 6 narrow the getter's result with toInt(), so get() returns an Int for them.
      Z1_2.b.get().e().toInt()
    }
    6 -> run {
      val flags = MeasurementFlags.flags
      Z1_2.b.get().i0().toInt()
    }
    7 -> run {
      val flags = MeasurementFlags.flags
      (E2_2.b.a.a as F2_2).a()
    }
    else -> run {
      // This branch serves type 8, which KIND_8 uses, and any type outside 1 to 7, such as 0.
      val flags = MeasurementFlags.flags
      (R2_2.b.a.a as S2_2).a()
    }
  }


  override public fun elapsedRealtime(): Long = SystemClock.elapsedRealtime()

  /**
   * Returns a new empty TreeSet on each call; it has no comparator, so added elements must be
   * mutually Comparable.
   */
  override fun d(): Any = TreeSet<Any>()

  /**
   * params is not read; the only effect is a debug log line, written only when the
   * FirebaseCrashlytics tag is loggable at DEBUG.
   */
  override fun logSkippedEvent(params: Bundle?) {
    if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
      Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
    }
  }

  override fun onEvent(event: AnalyticsEvent) {
  }

  override fun onReset() {
  }

  /**
   * Ignores both arguments and returns a new EmptyTrackerHandle on each call.
   */
  override fun createHandle(threadCount: Int, priority: Int): TrackerHandle = EmptyTrackerHandle()

  companion object {
    @JvmField
    var instance: PlatformSupport? = null
    const val TYPE_NONE = 0
    const val TYPE_EMPTY = 0
    const val TYPE_ZERO = 0
    @JvmField
    var counter: Int = 0
    @JvmField
    var cachedUid = 0
    const val FLAG_NONE = 0
    const val FLAG_CLEAR = 0

    // Puts a's raw bits in the high 32 bits and b's in the low 32. b is masked because toLong()
    // sign-extends: -1f has bits 0xBF800000 and would fill the high half with ones. For example, a
    // = 1f and b = -1f give 0x3F800000BF800000.
    fun packFloatPair(a: Float, b: Float): Long {
      val aBits = a.toRawBits().toLong()
      val bBits = b.toRawBits().toLong()
      return (aBits shl 32) or (bBits and 0xFFFFFFFFL)
    }

    public val KIND_1: PlatformSupport = PlatformSupport(1)
    public val KIND_2: PlatformSupport = PlatformSupport(2)
    public val KIND_3: PlatformSupport = PlatformSupport(3)
    public val KIND_4: PlatformSupport = PlatformSupport(4)
    public val KIND_5: PlatformSupport = PlatformSupport(5)
    public val KIND_6: PlatformSupport = PlatformSupport(6)
    public val KIND_7: PlatformSupport = PlatformSupport(7)
    public val KIND_8: PlatformSupport = PlatformSupport(8)


    // Returns 0 when the permission and its app op are both allowed. Returns -1 when the
    // permission is denied or no package is found for the uid, and -2 when the op mode is anything
    // but MODE_ALLOWED.
    fun checkAppPermission(context: Context, permission: String): Int {
      val pid = Process.myPid()
      val uid = Process.myUid()
      var packageName = context.packageName
      if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
        return -1
      }
      // A permission with no app op counts as granted once the plain permission check has passed.
      val op = AppOpsManager.permissionToOp(permission) ?: return 0
      if (packageName == null) {
        val pkgs = context.packageManager.getPackagesForUid(uid)
        if (pkgs == null || pkgs.size <= 0) {
          return -1
        }
        packageName = pkgs[0]
      }
      // uid comes from Process.myUid() above, so this test turns on whether packageName is still
      // context.packageName. After the fallback to pkgs[0] it is not, and the proxy path runs.
      val isSameUid = Process.myUid() == uid && Objects.equals(context.packageName, packageName)
      val mode: Int = if (!isSameUid) {
        val appOpsManager = context.getSystemService(AppOpsManager::class.java)
        appOpsManager.noteProxyOpNoThrow(op, packageName)
      } else {
        val appOpsManager = context.getSystemService(AppOpsManager::class.java)
        val callingUid = Binder.getCallingUid()
        // The op is first checked for the Binder calling uid; only if that is allowed is it
        // checked again for this uid with opPackageName. A missing AppOpsManager yields
        // MODE_IGNORED, and so -2.
        val direct = appOpsManager?.checkOpNoThrow(op, callingUid, packageName)
          ?: AppOpsManager.MODE_IGNORED
        if (direct == AppOpsManager.MODE_ALLOWED) {
          val opPackageName = context.opPackageName
          appOpsManager?.checkOpNoThrow(op, uid, opPackageName)
            ?: AppOpsManager.MODE_IGNORED
        } else {
          direct
        }
      }
      return when (mode) {
        AppOpsManager.MODE_ALLOWED -> 0
        else -> -2
      }
    }

    // counter starts at 0, so the first call reads Process.myUid(). Later calls return the stored
    // value until counter again reaches a multiple of 8098742.
    fun getCachedUid(): Int {
      if (counter % 8098742 == 0) {
        cachedUid = Process.myUid()
      }
      counter++
      return cachedUid
    }



    // Returns Typeface.DEFAULT directly when FontStyleBits.matches(style, 0) holds, the weight is
    // Normal and there is no family name. Otherwise it resolves the family, using DEFAULT for a
    // null name, then applies weight.weight with italic taken from FontStyleBits.matches(style,
    // 1).
    fun createTypeface(fontFamilyName: String?, weight: FontWeight, style: Int): Typeface {
      if (FontStyleBits.matches(style, 0) && weight == FontWeight.Normal && (fontFamilyName == null || fontFamilyName.isEmpty())) {
        return Typeface.DEFAULT
      }
      val base = if (fontFamilyName == null) {
        Typeface.DEFAULT
      } else {
        Typeface.create(fontFamilyName, 0)
      }
      return Typeface.create(base, weight.weight, FontStyleBits.matches(style, 1))
    }

    // Checks identity first, so two nulls are equal; a null a with a non-null b is unequal, and
    // otherwise a's equals decides.
    fun objectsEqual(a: Any?, b: Any?): Boolean {
      return a === b || a != null && a.equals(b)
    }

    // Several flags may share one name, and the result is true if any of them isSupported(): two
    // flags named x, one supported, give true. A name that matches no flag throws RuntimeException
    // instead of returning false.
    public fun isFeatureEnabled(name: String): Boolean {
      val group = FeatureGroups.group
      val features: Collection<FeatureFlag> = Collections.unmodifiableSet(FeatureRegistry.features)
      val matched = HashSet<FeatureFlag>()
      for (obj in features) {
        if (obj.featureName() == name) {
          matched.add(obj)
        }
      }
      if (matched.isEmpty()) {
        val message = "Unknown feature ".plus(name)
        throw RuntimeException(message)
      }
      for (item in matched) {
        if (item.isSupported()) {
          return true
        }
      }
      return false
    }

    // EOFException must stay ahead of the IOException clause, because it is a subclass and would
    // otherwise be caught there.
    fun readJsonElement(reader: JsonTokenReader): i_2 {
      var fromIOException = true
      try {
        reader.peek()
        fromIOException = false
        val adapter = TypeAdapters.z
        return adapter.b(reader)
      } catch (e: EOFException) {
        // Still true only if peek() itself threw, meaning the input held no token, so k_2.a is
        // returned. An EOFException from the adapter is wrapped in p_2.
        if (fromIOException) {
          return k_2.a
        }
        throw p_2(e)
      } catch (e: JsonMalformedException) {
        throw p_2(e)
      } catch (e: IOException) {
        throw com.google.gson.j(e)
      } catch (e: NumberFormatException) {
        throw p_2(e)
      }
    }
    // Reads the packet header at position and returns the 33-bit PCR base. It returns
    // -9223372036854775807L when fewer than 5 bytes remain, the 0x800000 bit is set, the 13-bit
    // field under 0x1fff00 differs from pid, or no PCR is present.
    fun parsePcrTimestamp(buffer: ParsableByteBuffer, position: Int, pid: Int): Long {
      buffer.setPosition(position)
      if (buffer.bytesLeft() < 5) {
        return -9223372036854775807L
      }
      val header = buffer.readInt()
      if ((0x800000 and header) != 0) {
        return -9223372036854775807L
      }
      if (((0x1fff00 and header) shr 8) != pid) {
        return -9223372036854775807L
      }
      // Requires the 0x20 header bit, a length byte of at least 7, at least 7 bytes left and the
      // 0x10 bit in the next byte. && stops the later reads once any test fails.
      if ((header and 0x20) != 0 && buffer.readUnsignedByte() >= 7 && buffer.bytesLeft() >= 7 &&
        (buffer.readUnsignedByte() and 0x10) == 16
      ) {
        val pcrBytes = ByteArray(6)
        buffer.readBytes(0, 6, pcrBytes)
        // Joins 8+8+8+8+1 bits into 33: bytes 00 00 00 01 80 give (1 shl 1) or (0x80 shr 7) = 3.
        return (((pcrBytes[0].toLong() and 0xFFL) shl 25) or
          ((pcrBytes[1].toLong() and 0xFFL) shl 17) or
          ((pcrBytes[2].toLong() and 0xFFL) shl 9) or
          ((pcrBytes[3].toLong() and 0xFFL) shl 1) or
          ((pcrBytes[4].toLong() and 0xFFL) shr 7))
      }
      return -9223372036854775807L
    }

  }
}
