/*
 * Wraps a fixed string that get returns, stepping the shared static counter mod 128 on each call
 * before returning.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.NotNull;

public final class StringHolder extends ValueProvider {
   public static int counter;
   @NotNull
   public final String value;

   public StringHolder(@NotNull String value) {
      this.value = value;
   }

   @Override
   public final Object get() {
      int step = (counter + 79) % 128 + 109;
      int next = step % 128;
      counter = next;
      if (step % 2 != 0) {
         int unused = 28 / 0;
      }

      // The left side equals next + 0x43, and next is even whenever this is reached, so the sum is
      // odd and value is returned; e.g. counter 0 gives step 188, next 60.
      if (((next ^ 0x43) + ((next & 0x43) << 1)) % 2 == 0) {
         throw null;
      }
      return value;
   }
}
