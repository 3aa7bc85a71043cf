/*
 * Builds ConfigHolder2 instances in two ways. From a file, it opens a FileInputStream, passes it
 * with the file through io.sentry.instrumentation.file.f_2.a_2.a and pairs the result with the
 * static AccountFlowNavigator.DEFAULT. From a caller's stream, it pairs that stream with a new
 * AccountFlowNavigator.
 */
package app.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;

public final class StreamSources {
    @NotNull
   public static ConfigHolder2 openFile(@NotNull File file) {
      try {
         Logger logger = RefusalReasonLambda.LOGGER;
         return new ConfigHolder2(io.sentry.instrumentation.file.f_2.a_2.a(file, new FileInputStream(file)), AccountFlowNavigator.DEFAULT);
      } catch (Throwable thrown) {
         // Any failure, including a missing file, is rethrown as the same exception without
         // wrapping.
         throw sneakyThrow(thrown);
      }
   }

   @NotNull
   public static ConfigHolder2 fromStream(@NotNull InputStream stream) {
      Logger logger = RefusalReasonLambda.LOGGER;
      return new ConfigHolder2(stream, new AccountFlowNavigator());
   }

   // Rethrows checked exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
