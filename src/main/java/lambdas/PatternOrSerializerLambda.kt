/*
 * Runs one of six no-argument bodies chosen by id. These compile a UriPattern's fragment regex,
 * reject polymorphic serializers, cancel or inspect back and selection state, cut text, or open a
 * file connection for a FileDataStore. openConnection registers the store's canonical file path in
 * FileStore's shared active-file set. It then hands FileQueryLambda(1, file) to the connection as
 * the step that removes that path again, so registration and release are paired.
 */
package lambdas

import androidx.activity.OnBackPressedDispatcher
import kotlinx.serialization.KSerializer
import java.io.File
import java.util.regex.Pattern
import kotlin.jvm.internal.Lambda
import selection.SelectionActions
import selection.SelectionState
import storage.FileConnection
import storage.FileDataStore
import storage.FileStore
import storage.ProcessCoordinator

/** Several merged lambdas; [id] selects which body runs on [target]. */
class PatternOrSerializerLambda(val id: Int, val target: Any?) : Lambda<Any?>(0), () -> Any? {
  override fun invoke(): Any? =
    when (id) {
      0 -> {
        // The pattern is matched case-insensitively. A null regex string yields null instead of a
        // Pattern.
        val value = ((target as UriPattern).fragmentRegex as Lazy<*>).value as String?
        if (value != null) Pattern.compile(value, Pattern.CASE_INSENSITIVE) else null
      }
      // This case always throws IllegalArgumentException and never returns a value.
      1 -> throw IllegalArgumentException(
          "Cannot generate NavArguments for polymorphic serializer " + (target as KSerializer<*>) +
              ". Arguments can only be generated from concrete classes or objects.")
      2 -> {
        (target as OnBackPressedDispatcher).dispatchOnBackCancelled()
        Unit
      }
      3 -> (target as SelectionState).snapshot()
      4 -> {
        (target as SelectionActions).cut(true)
        true
      }
      else -> openConnection(target as FileDataStore)
    }
}

/**
 * Claims the store's file for one connection. It throws if the path is already claimed, then
 * builds a FileConnection with the store's serializer and a coordinator made for that file.
 */
private fun openConnection(dataStore: FileDataStore): Any {
  val fileStore = dataStore.fileStore
  // Canonicalising makes different spellings of one path, such as ones with "..", map to the same
  // key.
  val canonicalFile = (fileStore.produceFile.invoke() as File).canonicalFile
  // Only one store may be active per file at a time.
  synchronized(FileStore.activeFilesLock) {
    val absolutePath = canonicalFile.absolutePath
    val activeFiles = FileStore.activeFiles
    if (activeFiles.contains(absolutePath)) {
      throw IllegalStateException(
          "There are multiple DataStores active for the same file: " + absolutePath +
              ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).")
    }
    activeFiles.add(absolutePath)
  }
  // The FileQueryLambda with id 1 is the release step that drops this path from activeFiles.
  return FileConnection(
      canonicalFile,
      fileStore.serializer,
      fileStore.coordinatorProducer.invoke(canonicalFile) as ProcessCoordinator,
      FileQueryLambda(1, canonicalFile))
}
