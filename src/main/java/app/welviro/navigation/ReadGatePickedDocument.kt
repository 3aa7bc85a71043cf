/*
 * Reads a picked document's content on the IO dispatcher, returning its bytes, file name and MIME
 * type, or null when no input stream opens.
 */
package app.welviro.navigation

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.io.readBytes
import kotlin.io.use

internal suspend fun readGatePickedDocument(
    context: Context,
    uri: Uri,
): Triple<ByteArray, String, String>? = withContext(Dispatchers.IO) {
    val resolver = context.contentResolver
    val bytes = resolver.openInputStream(uri)?.use { it.readBytes() } ?: return@withContext null
    val mimeType = resolver.getType(uri) ?: "application/octet-stream"
    // A segment such as "primary:Download/id.pdf" becomes "id.pdf"; with no segment the name is
    // "document".
    val fileName = uri.lastPathSegment
        ?.substringAfterLast(':')
        ?.substringAfterLast('/')
        ?: "document"
    Triple(bytes, fileName, mimeType)
}
