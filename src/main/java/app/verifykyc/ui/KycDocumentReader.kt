/*
 * Reads a content URI fully into memory and returns its bytes, a display name and a MIME type. It
 * returns null when the resolver cannot open a stream.
 */
package app.verifykyc.ui

import android.content.Context
import android.net.Uri

internal class KycDocumentReader(
    private val context: Context,
    private val uri: Uri,
) {
    fun read(): Triple<ByteArray, String, String>? {
        val inputStream = context.contentResolver.openInputStream(uri) ?: return null

        return inputStream.use { stream ->
            val bytes = stream.readBytes()
            val mime = context.contentResolver.getType(uri) ?: "application/octet-stream"
            // A segment such as "primary:Docs/id.pdf" becomes "id.pdf". A missing segment falls
            // back to "document".
            val name = uri.lastPathSegment
                ?.substringAfterLast(':')
                ?.substringAfterLast('/')
                ?: "document"

            Triple(bytes, name, mime)
        }
    }
}
