package storage

import java.io.File

/**
 * Describes a file-backed store: how to find its file, its serializer and how to make the
 * coordinator for that file. [activeFiles] holds the paths of the stores open now.
 */
class FileStore(
    val produceFile: () -> File,
    val serializer: Any?,
    val coordinatorProducer: (File) -> ProcessCoordinator,
) {
    companion object {
        val activeFiles: MutableSet<String> = LinkedHashSet()
        val activeFilesLock = Any()
    }
}
