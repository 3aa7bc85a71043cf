package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.Nullable;

public final class TimeMillisProvider {
   /** The current time in milliseconds, or null if reading the clock throws. */
   @Nullable
   public static final Long currentTimeMillisOrNull() {
      try {
         return System.currentTimeMillis();
      } catch (Throwable error) {
         return null;
      }
   }
}
