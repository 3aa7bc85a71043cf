/*
 * Holds two no-argument bodies chosen by id. Id 0 tells whether a UriPattern's pattern string
 * parses to a URI with a query part. Any other id takes a file's absolute path out of FileStore's
 * shared active-file set.
 */
package lambdas

import android.net.Uri
import java.io.File
import kotlin.jvm.internal.Lambda
import storage.FileStore

/** Several merged lambdas; [id] selects which body runs on [target]. */
class FileQueryLambda(val id: Int, val target: Any?) : Lambda<Any>(0), () -> Any {
  override operator fun invoke(): Any =
    when (id) {
      0 -> {
        val uriPattern = (target as UriPattern).uriPattern
        uriPattern != null && Uri.parse(uriPattern).query != null
      }
      else -> {
        val lock = FileStore.activeFilesLock
        val file = target as File
        // openConnection holds this same lock while it checks and adds paths, so adding and
        // removing a path cannot interleave.
        synchronized(lock) {
          FileStore.activeFiles.remove(file.absolutePath)
        }
        Unit
      }
    }
}
