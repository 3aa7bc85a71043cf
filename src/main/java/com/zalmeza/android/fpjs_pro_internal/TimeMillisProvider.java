package com.zalmeza.android.fpjs_pro_internal;

import kotlin.Result;
import kotlin.ResultKt;

import org.jetbrains.annotations.Nullable;

public final class TimeMillisProvider {
   @Nullable
   public static final Long currentTimeMillisOrNull() {
      Object result;
      try {
         result = Result.constructor_impl(System.currentTimeMillis());
      } catch (Throwable error) {
         result = Result.constructor_impl(ResultKt.createFailure(error));
      }

      return ValueConversions.asLong(ResultValues.getOrNull(result));
   }
}
