/*
 * Builds okio sources in two ways. From a file, it opens a FileInputStream, passes it with the
 * file through SentryFileInputStream.Factory.create and makes a source of the result. From a
 * caller's stream, it makes a source of that stream. Each source gets a new Timeout.
 */
package app.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.logging.Logger;

import io.sentry.instrumentation.file.SentryFileInputStream;
import okio.Okio;
import okio.Source;

import org.jetbrains.annotations.NotNull;

public final class StreamSources {
    @NotNull
   public static Source openFile(@NotNull File file) {
      try {
         Logger logger = Logger.getLogger("okio.Okio");
         return Okio.source(SentryFileInputStream.Factory.create(new FileInputStream(file), file));
      } catch (Throwable thrown) {
         // Any failure, including a missing file, is rethrown as the same exception without
         // wrapping.
         throw sneakyThrow(thrown);
      }
   }

   @NotNull
   public static Source fromStream(@NotNull InputStream stream) {
      Logger logger = Logger.getLogger("okio.Okio");
      return Okio.source(stream);
   }

   // Rethrows checked exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
