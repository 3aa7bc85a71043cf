/*
 * Bundles the bytes, file name and MIME type of one ticket upload, overriding equals and hashCode
 * so that two parts with identical content match even when their byte arrays are distinct objects.
 */
package app.holds.tickets

data class TicketUploadPart(
    val bytes: ByteArray,
    val fileName: String,
    val mimeType: String,
) {
    // Compares the payload by content rather than by array reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as TicketUploadPart
        if (!bytes.contentEquals(other.bytes)) return false
        if (fileName != other.fileName) return false
        if (mimeType != other.mimeType) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses the content hash so that parts equal by equals also hash alike.
        var result = bytes.contentHashCode()
        result = 31 * result + fileName.hashCode()
        result = 31 * result + mimeType.hashCode()
        return result
    }
}
