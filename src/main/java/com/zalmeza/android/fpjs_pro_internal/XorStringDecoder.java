/*
 * Keeps a string that get and getText return, and supplies static helpers that build strings and
 * values. decodeBytes turns the static table into a string. decode maps each char through methods
 * from MethodCache, resolving them by reflection when lookup returns null, and leaves the string
 * in result[0]. storeCombined packs two longs, boxes the result and hands it to a map from
 * MapHolder, using decode for the Long method name, the entry key and the Map method name. Each
 * entry point steps the shared counters decodeCounter/decodeShadow or accessCounter/accessShadow,
 * and their parity selects branches, some of which throw.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.graphics.Color;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class XorStringDecoder extends ValueProvider {
   /**
    * Read by decodeBytes as a sequence of deltas; initKeys sets it to an empty array during class
    * initialization.
    */
   public static byte[] table = null;
   /**
    * decodeCounter and decodeShadow are stepped mod 128 only by decode after initialization.
    */
   public static int decodeCounter;
   public static int decodeShadow;
   /**
    * accessCounter changes only when storeCombined succeeds; get and getText write only
    * accessShadow, so repeated get calls see the same accessCounter.
    */
   public static int accessCounter;
   public static int accessShadow;
   /**
    * Used only in decode, XORed with a second constant to form the mask applied to each
    * transformed char.
    */
   public static final long xorKey;
   @NotNull
   public final String value;

   static {
      initKeys();
      decodeCounter = 0;
      decodeShadow = 1;
      accessCounter = 0;
      accessShadow = 1;
      xorKey = -8768117370427900694L;
   }

   public XorStringDecoder(@NotNull String value) {
      this.value = value;
   }

   // Builds a string by walking the byte table, subtracting each entry from the running value.
   public static String decodeBytes(int offset, short length, short start) {
      // With length 0, which every call in this class passes, size is 1 and the loop returns after
      // writing the first byte without reading table.
      int size = length * 3 + 1;
      int position = 4 - offset * 2;
      int current = start * 2 + 104;
      byte[] output = new byte[size];
      byte[] keys = XorStringDecoder.table;
      int index;
      // A null table shifts the start position by one and reflects the start value around size;
      // any size above 1 still needs a non-null table.
      if (keys == null) {
         position++;
         current = -current + size;
         index = 0;
      } else {
         index = 0;
      }

      while (true) {
         int next = index + 1;
         output[index] = (byte) current;
         if (next == size) {
            // The String(byte[], int) constructor builds each char from one byte with high byte 0,
            // so only values 0 to 255 come out.
            return new String(output, 0);
         }
         byte delta = keys[position];
         position++;
         // Each step subtracts the next table byte from the running value; running 100 with delta
         // 3 gives 97.
         current = -delta + current;
         index = next;
      }
   }

   // Decodes each character through reflectively resolved helpers and stores the result in result[0].
   public static void decode(String encoded, Object[] result, int seed) {
      try {
         // decodeShadow becomes (decodeCounter + 107) % 128 and decodeCounter moves 59 further; an
         // odd step throws before any work.
         int step = (decodeShadow = (decodeCounter + 107) % 128) + 59;
         decodeCounter = step % 128;
         if (step % 2 != 0) {
            encoded.toCharArray();
            throw null;
         }

         char[] chars = encoded.toCharArray();
         // state carries the seed in index and the position in value; both loops read their
         // position only from state.value, so they advance only through the reflected calls.
         DecodeState state = new DecodeState();
         state.index = seed;
         int length = chars.length;
         // The first pass stores each transformed char as a long; the second narrows them into
         // output.
         long[] decoded = new long[length];
         state.value = 0;
         decodeCounter = (decodeShadow + 15) % 128;
         Throwable error;
         while (true) {
            int position = state.value;
            if (position >= chars.length) {
               char[] output = new char[length];
               state.value = 0;
               while (true) {
                  int outPosition = state.value;
                  if (outPosition >= chars.length) {
                     result[0] = new String(output);
                     return;
                  }

                  // The cast keeps the low 16 bits of the masked long.
                  output[outPosition] = (char) (int) decoded[outPosition];
                  try {
                     Object[] args = new Object[2];
                     args[1] = state;
                     args[0] = state;
                     Object method = MethodCache.lookup(2106881226);
                     if (method == null) {
                        int slot = 52 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                        char tag = (char) (View.combineMeasuredStates(0, 0) + 55223);
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        // convertQuartSecToDecDegrees(0) is 0.0, so the sign term is 0 and size is
                        // 3269, the same value the first pass computes for this cache key.
                        int size = (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 3269;
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        // zero and zeroCopy are both 0, so decodeBytes is asked for length 0.
                        method = MethodCache.resolve(slot, tag, size, 790704297, decodeBytes(zero, zeroCopy, (byte) zeroCopy),
                              new Class[]{Object.class, Object.class});
                     }
                     ((Method) method).invoke(null, args);
                  } catch (Throwable thrown) {
                     error = thrown;
                     break;
                  }
               }
               // Reached only after the inner loop broke on an error, since it otherwise returns.
               break;
            }

            char current = chars[position];
            long transformed;
            try {
               Object[] args = new Object[3];
               args[2] = state;
               args[1] = state;
               args[0] = (int) current;
               // The per-char method takes the char code and state twice and returns a Long.
               Object method = MethodCache.lookup(1515487230);
               if (method == null) {
                  int slot = 52 - TextUtils.getCapsMode("", 0, 0);
                  char tag = (char) (TextUtils.indexOf("", "", 0, 0) + 60693);
                  int size = (byte) KeyEvent.getModifierMetaStateMask() + 5956;
                  byte zero = (byte) 0;
                  byte zeroCopy = (byte) zero;
                  method = MethodCache.resolve(slot, tag, size, 148978589, decodeBytes(zero, zeroCopy, (byte) (zeroCopy + 1)),
                        new Class[]{int.class, Object.class, Object.class});
               }
               transformed = (Long) ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
               error = thrown;
               break;
            }

            // XOR is its own inverse, so applying this same mask twice gives back the original
            // value.
            decoded[position] = transformed ^ (XorStringDecoder.xorKey ^ 0xe6f1960ce922c5b0L);
            try {
               Object[] args = new Object[2];
               args[1] = state;
               args[0] = state;
               Object method = MethodCache.lookup(2106881226);
               if (method == null) {
                  int slot = View.getDefaultSize(0, 0) + 52;
                  char tag = (char) (55223 - (ViewConfiguration.getTapTimeout() >> 16));
                  long elapsedRealtime = SystemClock.elapsedRealtime();
                  // elapsedRealtime counts time since boot and is positive on a running device, so
                  // size is 3270 - 1 = 3269.
                  int size = 3270 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                  byte zero = (byte) 0;
                  byte zeroCopy = (byte) zero;
                  method = MethodCache.resolve(slot, tag, size, 790704297, decodeBytes(zero, zeroCopy, (byte) zeroCopy),
                        new Class[]{Object.class, Object.class});
               }
               ((Method) method).invoke(null, args);
               // Success moves on to the next char; any failure falls to the break below.
               continue;
            } catch (Throwable thrown) {
               error = thrown;
            }
            break;
         }

         // Method.invoke wraps a thrown exception in InvocationTargetException, so the cause is
         // rethrown when present to surface the original error.
         Throwable cause = error.getCause();
         if (cause != null) {
            throw cause;
         }
         throw error;
      } catch (Throwable thrown) {
         // sneakyThrow lets checked throwables leave a method that declares none.
         throw sneakyThrow(thrown);
      }
   }

   // Combines two longs, boxes the result reflectively and puts it into a map obtained from MapHolder.
   public static void storeCombined(long low, long high) {
      try {
         // accessShadow takes the step mod 128 while accessCounter keeps its value until the call
         // succeeds.
         int step = accessCounter + 73;
         XorStringDecoder.accessShadow = step % 128;
         long combined;
         if (step % 2 == 0) {
            combined = low - (high << 77);
            ReflectionAnchor.class.getField("").get(null);
         } else {
            // << binds tighter than ^, so high fills the upper 32 bits: low 5 and high 2 give
            // 0x200000005; a negative low, sign-extended, also flips those upper bits.
            combined = low ^ high << 32;
            ReflectionAnchor.class.getField("").get(null);
         }

         Throwable error;
         // Failures in the three reflective invocations break here to reach the cause-unwrapping
         // path; exceptions from the getField lookups go straight to the outer catch without
         // unwrapping.
         failure: {
            Object boxed;
            try {
               Object[] args = {combined};
               int nameSeed = Color.alpha(0) + 37159;
               Object[] nameHolder = new Object[1];
               decode("", nameHolder, nameSeed);
               String name = (String) nameHolder[0];
               Class[] types = {long.class};
               // A static Long method with one long parameter, named by decode, boxes the combined
               // value.
               Method method = Long.class.getMethod(name, types);
               method.setAccessible(true);
               boxed = method.invoke(null, args);
            } catch (Throwable thrown) {
               error = thrown;
               break failure;
            }

            Object provider = MapHolder.class.getField("").get(null);
            Object map;
            try {
               Method method = MapHolder.class.getMethod("", null);
               method.setAccessible(true);
               // The map comes from a no-argument MapHolder method invoked on the object held in
               // MapHolder's static field.
               map = method.invoke(provider, null);
            } catch (Throwable thrown) {
               error = thrown;
               break failure;
            }

            int keySeed = KeyEvent.getDeadChar(0, 0) + 13327;
            Object[] keyHolder = new Object[1];
            decode("", keyHolder, keySeed);
            String entryKey = (String) keyHolder[0];
            try {
               Object[] entry = new Object[2];
               entry[1] = boxed;
               entry[0] = entryKey;
               long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
               // The seed is 48050 minus the sign of the timeout, so a positive timeout gives
               // 48049.
               int methodSeed = 48050 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
               Object[] methodHolder = new Object[1];
               decode("", methodHolder, methodSeed);
               String methodName = (String) methodHolder[0];
               Class[] types = {Object.class, Object.class};
               // The Map method with two Object parameters is found by a decoded name and called
               // on map with (entryKey, boxed).
               Method method = Map.class.getMethod(methodName, types);
               method.setAccessible(true);
               method.invoke(map, entry);
            } catch (Throwable thrown) {
               error = thrown;
               break failure;
            }

            // Only a fully successful store advances accessCounter, to (accessShadow + 61) % 128.
            accessCounter = (XorStringDecoder.accessShadow + 61) % 128;
            return;
         }

         Throwable cause = error.getCause();
         if (cause != null) {
            throw cause;
         }
         throw error;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public static void initKeys() {
      // With an empty table, decodeBytes succeeds only for length 0.
      table = new byte[]{};
   }

   @Override
   public final Object get() {
      // accessCounter is the same at both checks, and step and next differ by 50, so once the
      // first check passes the second cannot throw; accessCounter 0 gives step 57 and next 107,
      // both odd, and text is returned.
      int step = accessCounter + 57;
      accessShadow = step % 128;
      // When accessCounter is odd, getText's own step, accessCounter + 71, is even and it throws
      // before returning here.
      if (step % 2 == 0) {
         getText();
         throw null;
      }

      String text = getText();
      int next = accessCounter + 107;
      accessShadow = next % 128;
      if (next % 2 == 0) {
         throw null;
      }
      return text;
   }

   @NotNull
   public final String getText() {
      // The += 9 changes only this local copy, leaving accessCounter unchanged and setting
      // accessShadow to (accessCounter + 9) % 128.
      int counter = XorStringDecoder.accessCounter;
      int step = counter + 71;
      accessShadow = step % 128;
      if (step % 2 == 0) {
         throw null;
      }

      counter += 9;
      accessShadow = counter % 128;
      return value;
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Returning RuntimeException lets callers write throw sneakyThrow(...) so the compiler sees
      // the path end; T is inferred as RuntimeException and the cast is erased, so the original
      // throwable propagates as it is.
      throw (T) thrown;
   }
}
