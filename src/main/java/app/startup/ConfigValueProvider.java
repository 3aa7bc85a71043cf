/*
 * Bundles a kind-selected value provider with unrelated static helpers. Each instance's get()
 * switches on kind to read one value from static accessors, while construct() and convert() ignore
 * kind. The static helpers cover key-code matching, argument checks, camera failure mapping,
 * geometry and interpolation, floor division and container MIME type selection. findMinValue
 * derives a selector from its int arguments. It then either measures j minus e on the entry of
 * args[0] with the largest j, or counts the entries whose b is set, rewriting the shared lastSlot
 * and nextSlot counters as it goes.
 */
package app.startup;

import android.view.KeyEvent;

import androidx.camera.core.CameraUnavailableException;

import camera.CameraAccessFailure;

import com.zalmeza.android.fpjs_pro_internal.H_2;
import com.google.android.gms.internal.measurement.U2_2;
import com.google.android.gms.internal.measurement.V2_2;
import com.google.android.gms.internal.measurement.Z1_2;
import com.google.android.gms.internal.measurement.n3_2;
import com.google.android.gms.internal.measurement.o3_2;
import com.google.gson.internal.ObjectConstructor;

import flags.FlagRegistry;
import flags.StringConverter;
import flags.StringValuePredicate;

import hashing.Hasher;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import key.KeyEventUtils;

import kotlin.collections.CollectionsKt;

import media.MimeTypeChecks;

import mixing.Mixer;

import muxer.TrackInfo;

public final class ConfigValueProvider implements StringValuePredicate, StringConverter, ObjectConstructor {
  public static final int zeroA = 0;
  /**
   * Static counters shared by all calls to findMinValue, which rewrites them at nearly every step;
   * each update reduces a sum modulo 128.
   */
  public static int lastSlot = 0;
  public static final int zeroB = 0;
  public static int nextSlot = 1;
  public static final int zeroC = 0;
  public static final int zeroD = 0;
  public static final int zeroE = 0;
  public static final int zeroF = 0;
  public static final int zeroG = 0;
  /**
   * Shared instances for kinds 3 through 11, created once at class load.
   */
  public static final ConfigValueProvider kindThree = new ConfigValueProvider(3);
  public static final ConfigValueProvider kindFour = new ConfigValueProvider(4);
  public static final ConfigValueProvider kindFive = new ConfigValueProvider(5);
  public static final ConfigValueProvider kindSix = new ConfigValueProvider(6);
  public static final ConfigValueProvider kindSeven = new ConfigValueProvider(7);
  public static final ConfigValueProvider kindEight = new ConfigValueProvider(8);
  public static final ConfigValueProvider kindNine = new ConfigValueProvider(9);
  public static final ConfigValueProvider kindTen = new ConfigValueProvider(10);
  public static final ConfigValueProvider kindEleven = new ConfigValueProvider(11);
  /**
   * Kinds outside 4 to 10, including 3 and 11, all reach the default branch of get().
   */
  public final int kind;

  public ConfigValueProvider(int kind) {
    this.kind = kind;
  }

  @Override
  public Object get() {
    // Kinds 4 to 9 read from the Z1_2.b accessor; 7 and 9 narrow the result with an int cast
    // before boxing, so their values come back as Integer.
    switch (kind) {
      case 4:
        {
          List flagList = FlagRegistry.registeredFlags;
          return Z1_2.b.get().f();
        }
      case 5:
        {
          List flagList = FlagRegistry.registeredFlags;
          return Z1_2.b.get().F();
        }
      case 6:
        {
          List flagList = FlagRegistry.registeredFlags;
          return Z1_2.b.get().O();
        }
      case 7:
        {
          List flagList = FlagRegistry.registeredFlags;
          return (int) Z1_2.b.get().m0();
        }
      case 8:
        {
          List flagList = FlagRegistry.registeredFlags;
          return Z1_2.b.get().s();
        }
      case 9:
        {
          List flagList = FlagRegistry.registeredFlags;
          return (int) Z1_2.b.get().Q();
        }
      case 10:
        {
          List flagList = FlagRegistry.registeredFlags;
          // Kind 10 casts a nested field to o3_2, while the default branch casts to V2_2 instead.
          return ((o3_2) n3_2.b.a.a).a();
        }
      default:
        {
          List flagList = FlagRegistry.registeredFlags;
          return ((V2_2) U2_2.b.a.a).b();
        }
    }
  }

  @Override
  public Object construct() {
    // A fresh empty deque on every call, whatever the kind.
    return new ArrayDeque<>();
  }

  @Override
  public String convert(String s, String s2) {
    // Always null, ignoring both arguments.
    return null;
  }

  public static final boolean isKeyCode(int keyCode, KeyEvent keyEvent) {
    // Only the top 32 bits of getKey's long are compared; for a packed value of (19L << 32) | 5
    // the shift yields 19.
    int code = (int) (KeyEventUtils.getKey(keyEvent) >> 32);
    return code == keyCode;
  }

  public static void requireNonNull(Object obj, String message) {
    // Only null triggers the throw, and the message is passed through unchanged.
    if (obj == null) {
      throw new NullPointerException(message);
    }
  }

  public static final void checkPositiveParallelism(int parallelism) {
    // Zero and negative values are rejected, so 1 is the smallest accepted level.
    if (parallelism < 1) {
      throw new IllegalArgumentException(("Expected positive parallelism level, but got " + parallelism).toString());
    }
  }

  public static CameraUnavailableException toCameraUnavailable(CameraAccessFailure throwable) {
    int reason;
    // Reasons 1 to 5 keep their number, 10001 becomes 6, and any other reason becomes 0; the
    // original failure is kept as the cause.
    switch (throwable.reason) {
      case 1:
        reason = 1;
        break;
      case 2:
        reason = 2;
        break;
      case 3:
        reason = 3;
        break;
      case 4:
        reason = 4;
        break;
      case 5:
        reason = 5;
        break;
      case 10001:
        reason = 6;
        break;
      default:
        reason = 0;
    }
    return new CameraUnavailableException(reason, throwable);
  }

  public static float distance(float x0, float y0, float x1, float y1) {
    // Math.hypot avoids overflow in the squared terms; (0,0) to (3,4) gives 5.
    return (float) Math.hypot(x1 - x0, y1 - y0);
  }

  public static final boolean areEqual(int a, int b) {
    return a == b;
  }

  /**
   * Rounds the quotient toward negative infinity instead of toward zero; a q of 0 throws
   * ArithmeticException from the division.
   */
  public static long floorDivide(long p, long q) {
    long div = p / q;
    long r = p - q * div;
    // An exact division needs no correction.
    if (r == 0L) {
      return div;
    }
    // (p ^ q) >> 63 is -1 when the signs differ and 0 otherwise, so signum is -1 or 1; p = -7, q =
    // 2 gives div -3, remainder -1, signum -1 and result -4, while 7 / 2 stays 3.
    long sign = (int) ((p ^ q) >> 63);
    int signum = (int) (sign | 1L);
    if (signum < 0) {
      div += signum;
    }

    return div;
  }

  public static String resolveMimeType(ArrayList<TrackInfo> trackGroups) {
    boolean containsAudio = false;
    String maybeImageType = null;
    // One video track settles the result at once; audio and image tracks only mark what was seen,
    // and a later image track overwrites an earlier one.
    for (TrackInfo trackGroup : trackGroups) {
      String sampleMimeType = trackGroup.track.format.sampleMimeType;
      if (MimeTypeChecks.isVideo(sampleMimeType)) {
        return "video/mp4";
      } else if (MimeTypeChecks.isAudio(sampleMimeType)) {
        containsAudio = true;
      } else if (MimeTypeChecks.isImage(sampleMimeType)) {
        // HEIC is reported as image/heif; image types other than HEIC and AVIF leave
        // maybeImageType unchanged.
        if (Objects.equals(sampleMimeType, "image/heic")) {
          maybeImageType = "image/heif";
        } else if (Objects.equals(sampleMimeType, "image/avif")) {
          maybeImageType = "image/avif";
        }
      }
    }
    // After video, audio wins over image, and image over the generic type, so an empty list yields
    // application/mp4.
    if (containsAudio) {
      return "audio/mp4";
    } else if (maybeImageType != null) {
      return maybeImageType;
    } else {
      return "application/mp4";
    }
  }

  public static float lerp(float a, float b, float v) {
    // v is not clamped: v = 0 gives a, v = 1 gives b, v = 0.25 between 0 and 8 gives 2, and v = 2
    // extrapolates to 2b - a.
    return (v * b) + ((1 - v) * a);
  }

  /**
   * The result is a boxed Long on the list path and a boxed Integer on the counting path.
   */
  public static Number findMinValue(int base, int maskBits, int offset, int multiplier, Object[] args, int key, int tweak) {
    // These bitwise mixes of key, offset and maskBits feed only the branch selector.
    int notKey = ~key;
    int keyMask = notKey | offset;
    int lowMix = ~keyMask | ~(notKey | maskBits);
    int highMix = ~(~maskBits | (notKey | ~offset)) | ~(key | offset);
    int mixed = Mixer.mix(tweak, 162607451, -540997959 * multiplier + (key + offset + base));
    // The mixed arguments pick between the elapsed-time path and the counting path.
    int branch = Hasher.combine(mixed, 159186944,
        tweak * -2026639707 + (multiplier * -329950905 + (base * 228155391
            + (highMix * 274 + (keyMask * -274 + (lowMix * 274 + (offset * 228155665 + (key * 228155117 + 240245784))))))),
        -1451425792,
        377683968 * mixed + (483393536 * tweak + (-672137216 * multiplier + (-1620049920 * base + (-1007206674 * highMix
            + (1007206674 * keyMask + (lowMix * -1007206674 + (1667710703 * offset + (-612843245 * key + 1723858944)))))))));
    // Only the counting path increments count.
    int count = 0;
    Number result;
    if (branch != 1) {
      // Difference between the two timestamps of the entry with the largest first timestamp.
      Iterable items = (List) args[0];
      int slot = nextSlot;
      // Each bit expression in these counter updates equals a plain sum; for slot 1, (1 ^ 0x21) +
      // ((1 & 0x21) << 1) = 32 + 2 = 34 = 1 + 33.
      lastSlot = ((slot ^ 0x21) + ((slot & 0x21) << 1)) % 128;
      Iterator iterator = items.iterator();
      boolean hasNext = iterator.hasNext();
      long difference = 0L;
      Object best;
      // An empty list leaves best null, so difference stays 0.
      if (!hasNext) {
        int current = nextSlot;
        int step = (current ^ 0x2f) + ((current & 0x2f) << 1);
        lastSlot = step % 128;
        if (step % 2 != 0) {
          int trap = 51 / 0;
        }
        best = null;
      } else {
        best = iterator.next();
        // A single entry becomes best without its j being read.
        if (!iterator.hasNext()) {
          int current = nextSlot;
          lastSlot = (((current | 0x61) << 1) - (current ^ 0x61)) % 128;
        } else {
          Number bestValue = ((H_2) best).j;
          // A null j is treated as 0 in the comparison, so it beats any negative j.
          long maxValue = bestValue != null ? bestValue.longValue() : 0L;
          do {
            Object candidate = iterator.next();
            Number candidateValue = ((H_2) candidate).j;
            long value;
            if (candidateValue != null) {
              int step = lastSlot + 61;
              nextSlot = step % 128;
              if (step % 2 == 0) {
                throw null;
              }
              value = candidateValue.longValue();
            } else {
              value = 0L;
            }
            if (maxValue < value) {
              int current = nextSlot;
              lastSlot = ((current ^ 0xb) + ((current & 0xb) << 1)) % 128;
              best = candidate;
              maxValue = value;
            }
          } while (iterator.hasNext());
          int current = nextSlot;
          int step = (current & 0x47) + (current | 0x47);
          lastSlot = step % 128;
          if (step % 2 != 0) {
            throw null;
          }
        }
      }
      H_2 latest = (H_2) best;
      // The span is j minus e of the chosen entry; if either is null, difference stays 0. For j =
      // 1500 and e = 1200 the result is 300.
      if (latest != null) {
        int step = nextSlot + 119;
        lastSlot = step % 128;
        if (step % 2 != 0) {
          throw null;
        }
        Number end = latest.j;
        Number elapsed;
        if (end != null) {
          long endValue = end.longValue();
          Number start = latest.e;
          if (start != null) {
            int current = lastSlot;
            nextSlot = (((current | 0x35) << 1) - (current ^ 0x35)) % 128;
            elapsed = endValue - start.longValue();
            int after = lastSlot;
            nextSlot = ((after & 0x4d) + (after | 0x4d)) % 128;
          } else {
            int current = lastSlot;
            nextSlot = ((current & 0x13) + (current | 0x13)) % 128;
            elapsed = null;
          }
        } else {
          elapsed = null;
        }
        if (elapsed != null) {
          int current = lastSlot;
          nextSlot = ((current & 0x23) + (current | 0x23)) % 128;
          difference = elapsed.longValue();
        }
      }
      int current = lastSlot;
      int step = ((current | 0x5b) << 1) - (current ^ 0x5b);
      nextSlot = step % 128;
      if (step % 2 == 0) {
        throw null;
      }
      result = difference;
    } else {
      // Number of entries whose text field is set.
      List list = (List) args[0];
      int step = ((lastSlot = (nextSlot + 11) % 128) + 111) % 128;
      nextSlot = step;
      scan: {
        if (list != null) {
          int check = ((step | 0xd) << 1) - (step ^ 0xd);
          lastSlot = check % 128;
          if (check % 2 != 0) {
            list.isEmpty();
            throw null;
          }
          // An empty list skips the scan and leaves count at 0.
          if (list.isEmpty()) {
            break scan;
          }
        }
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
          int current = lastSlot;
          int check = ((current | 0x23) << 1) - (current ^ 0x23);
          nextSlot = check % 128;
          if (check % 2 == 0) {
            String ignored = ((H_2) iterator.next()).b;
            throw null;
          }
          if (((H_2) iterator.next()).b != null) {
            int after = lastSlot;
            nextSlot = ((after & 0x67) + (after | 0x67)) % 128;
            // (count | 1) + (count & 1) equals count + 1; for 2 it is 3 + 0, for 3 it is 3 + 1.
            count = (count | 1) + (count & 1);
            // A negative count means the int wrapped past Integer.MAX_VALUE, which is reported as
            // a count overflow.
            if (count < 0) {
              CollectionsKt.throwCountOverflow();
              throw null;
            }
            continue;
          }
          nextSlot = (lastSlot + 111) % 128;
        }
        nextSlot = (lastSlot + 109) % 128;
      }
      int slot = nextSlot;
      lastSlot = ((slot ^ 0x5b) + ((slot & 0x5b) << 1)) % 128;
      result = count;
    }
    return result;
  }
}
