package storage

import java.io.File

/**
 * The connection to [file]; [close] runs [onClose], which frees the file for a new store.
 */
class FileConnection(
    val file: File,
    val serializer: Any?,
    private val coordinator: ProcessCoordinator,
    private val onClose: () -> Any,
) : StoreConnection {
    override fun coordinator(): ProcessCoordinator = coordinator

    fun close() {
        onClose()
    }
}
